/*
 * Adds two draggable rotation handles to an axes selection: each is a small filled circle bound to
 * the far end of an axis bar, with a larger transparent circle sharing its centre that catches the
 * mouse. Dragging either area turns the angle from the owner component's scene position to the
 * pointer into a rotation in degrees, minus an offset of 0 for the x handle and 90 for the y
 * handle. Enter, exit, press and release on both areas go to the inherited selection handlers. The
 * hasMouseExitedFromSelection flag and an isHover() check stop repeated enter and exit events
 * while the pointer moves between the handles and the rest of the selection.
 */
package Cyrizo.WinUI.Animator.Selection;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.Origin.AxesGraphics;
import Cyrizo.WinUI.Animator.Cursor.CursorFactory;

import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;

public class RotatingAxesSelection extends AxesSelection {
    /**
     * Fill of both visible handles.
     */
    public static final Color COLOR = Color.rgb(0, 147, 255);

    Circle xAxisRotationHandle = new Circle();
    Circle yAxisRotationHandle;

    /**
     * True between a real exit and the next enter; mouseEnteredInSelection forwards an enter only
     * while it is true.
     */
    boolean hasMouseExitedFromSelection;

    //Larger transparent circle to insure selection of the handle, even when it isn't pixel precisely on point
    Circle xHandleSelectionArea;
    Circle yHandleSelectionArea;

    public RotatingAxesSelection(BaseComponent ownerComponent, AxesGraphics axesGraphics) {
        super(ownerComponent, axesGraphics);

        //Setup x axis rotation handle
        xAxisRotationHandle.centerXProperty().bind(axesGraphics.getXAxis().xProperty().add(axesGraphics.getXAxis().widthProperty()));
        // Together with the line above, this binds the centre to the right end of the x axis bar
        // at half its height, so the handle follows the axis when it moves or resizes.
        xAxisRotationHandle.centerYProperty().bind(axesGraphics.getXAxis().yProperty().add(axesGraphics.getXAxis().heightProperty().divide(2)));
        xAxisRotationHandle.setRadius(4);
        xAxisRotationHandle.setFill(COLOR);

        //Setup y axis rotation handle
        yAxisRotationHandle = new Circle();
        // Together with the next line, this binds the centre to the horizontal middle of the y
        // axis bar at its bottom edge (y plus height).
        yAxisRotationHandle.centerXProperty().bind(axesGraphics.getYAxis().xProperty().add(axesGraphics.getYAxis().widthProperty().divide(2)));
        yAxisRotationHandle.centerYProperty().bind(axesGraphics.getYAxis().yProperty().add(axesGraphics.getYAxis().heightProperty()));
        yAxisRotationHandle.setRadius(4);
        yAxisRotationHandle.setFill(COLOR);

        //x axis handle selection area
        xHandleSelectionArea = new Circle();
        // The hit area shares the handle's centre through these bindings, with radius 10 against
        // the handle's 4.
        xHandleSelectionArea.centerXProperty().bind(xAxisRotationHandle.centerXProperty());
        xHandleSelectionArea.centerYProperty().bind(xAxisRotationHandle.centerYProperty());
        xHandleSelectionArea.setRadius(10);
        xHandleSelectionArea.setCursor(CursorFactory.getRotateCursor());
        // A transparent fill, unlike a null fill, still receives mouse events in JavaFX, so the
        // area is invisible but clickable.
        xHandleSelectionArea.setFill(Color.TRANSPARENT);
        xHandleSelectionArea.setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                // The x handle passes no offset, so the rotation equals the pointer's angle from
                // the component position.
                onMouseDraggedOnHandle(mouseEvent, 0);
            }
        });
        xHandleSelectionArea.setOnMouseEntered(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                mouseEnteredInSelection(mouseEvent);
            }
        });
        xHandleSelectionArea.setOnMouseExited(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                mouseExitedFromSelection(mouseEvent);
            }
        });
        xHandleSelectionArea.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                mousePressedOnSelection(mouseEvent);
            }
        });
        xHandleSelectionArea.setOnMouseReleased(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                mouseReleasedFromSelection(mouseEvent);
            }
        });

        //y axis handle selection area
        yHandleSelectionArea = new Circle();
        yHandleSelectionArea.centerXProperty().bind(yAxisRotationHandle.centerXProperty());
        yHandleSelectionArea.centerYProperty().bind(yAxisRotationHandle.centerYProperty());
        yHandleSelectionArea.setRadius(10);
        yHandleSelectionArea.setCursor(CursorFactory.getRotateCursor());
        yHandleSelectionArea.setFill(Color.TRANSPARENT);
        yHandleSelectionArea.setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                // The y handle subtracts 90 degrees from the pointer's angle.
                onMouseDraggedOnHandle(mouseEvent, 90);
            }
        });
        yHandleSelectionArea.setOnMouseEntered(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                mouseEnteredInSelection(mouseEvent);
            }
        });
        yHandleSelectionArea.setOnMouseExited(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                mouseExitedFromSelection(mouseEvent);
            }
        });
        yHandleSelectionArea.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                mousePressedOnSelection(mouseEvent);
            }
        });
        yHandleSelectionArea.setOnMouseReleased(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                mouseReleasedFromSelection(mouseEvent);
            }
        });

        // Starts true so that the first enter on either area is passed to the superclass.
        hasMouseExitedFromSelection = true;
        // The hit areas are added last, so they are drawn above the handles and receive the mouse
        // events.
        getChildren().addAll(xAxisRotationHandle, yAxisRotationHandle, xHandleSelectionArea, yHandleSelectionArea);
    }

    //Since only one handle can be dragged at a time, we can use a single method with a rotationOffset to supply different behaviour for each
    //ownerComponent.getScenePosition is used, since it is not affected by the component's rotation
    void onMouseDraggedOnHandle(MouseEvent mouseEvent, int rotationOffset){
        Point2D scenePosition = ownerComponent.getScenePosition();
        // Scene y grows downward, so dy is negated to make angles counterclockwise. Example:
        // component at (100,100), mouse at (150,50) gives atan2(50,50), which is 45 degrees, and
        // the x handle sets rotation 45.
        double angleInRadians = Math.atan2(-(mouseEvent.getSceneY() - scenePosition.getY()), mouseEvent.getSceneX() - scenePosition.getX());
        ownerComponent.getRotation().setValueInDegrees(Math.toDegrees(angleInRadians) - rotationOffset);
    }

    /**
     * Leaving one hit area while this node still reports hover is ignored. Only a real exit
     * re-arms the flag and reaches the superclass.
     */
    @Override
    public void mouseExitedFromSelection(MouseEvent mouseEvent) {
        //If isHover, mouse is on one of the handles from the Rotation so it shouldn't exit
        if(!isHover()){
            hasMouseExitedFromSelection = true;
            super.mouseExitedFromSelection(mouseEvent);
        }
    }

    @Override
    public void mouseEnteredInSelection(MouseEvent mouseEvent) {
        //If the Mouse hasn't exited from the Selection before, it doesn't need to enter it again
        if(hasMouseExitedFromSelection) {
            // Cleared before forwarding, so further enters are dropped until
            // mouseExitedFromSelection sets it again.
            hasMouseExitedFromSelection = false;
            super.mouseEnteredInSelection(mouseEvent);
        }
    }
}
