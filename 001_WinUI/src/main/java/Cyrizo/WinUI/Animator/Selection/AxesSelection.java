/*
 * Wraps a component's axes graphics so they show only while the component is selected and react to
 * the mouse. The handlers sit on the axes graphics themselves. Entering and leaving switch the
 * axis colour, a press selects the owner and records the offset from the pointer to its origin,
 * dragging moves the origin by that offset, and release ends the drag.
 */
package Cyrizo.WinUI.Animator.Selection;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.Origin.AxesGraphics;

import javafx.event.EventHandler;
import javafx.geometry.Point2D;
import javafx.scene.Cursor;
import javafx.scene.Group;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;

/**
 * Shows the owner's axes while the owner is selected. Hovering them highlights them; pressing
 * selects the owner and dragging them moves its origin.
 */
public class AxesSelection extends Group {
    public static final Color HOVER_COLOR = Color.rgb(0, 147, 255);

    protected BaseComponent ownerComponent;
    protected AxesGraphics axesGraphics;
    /**
     * From the pressed point to the origin, in world coordinates; null when no drag runs.
     */
    private Point2D dragOffset;

    public AxesSelection(BaseComponent ownerComponent, AxesGraphics axesGraphics) {
        this.ownerComponent = ownerComponent;
        this.axesGraphics = axesGraphics;
        visibleProperty().bind(ownerComponent.selectedProperty());
        axesGraphics.visibleProperty().bind(ownerComponent.selectedProperty());
        // A view order below the default 0 draws the group over its siblings and lets it be picked
        // before them.
        setViewOrder(-1.0);
        axesGraphics.setCursor(Cursor.MOVE);

        axesGraphics.setOnMouseEntered(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                mouseEnteredInSelection(mouseEvent);
            }
        });
        axesGraphics.setOnMouseExited(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                mouseExitedFromSelection(mouseEvent);
            }
        });
        axesGraphics.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                mousePressedOnSelection(mouseEvent);
            }
        });
        axesGraphics.setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                mouseDraggedOnSelection(mouseEvent);
            }
        });
        axesGraphics.setOnMouseReleased(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                mouseReleasedFromSelection(mouseEvent);
            }
        });
    }

    /**
     * Only the two axes are recoloured; leaving restores the AxesGraphics colour.
     */
    private void setAxesColor(Color color) {
        axesGraphics.getXAxis().setFill(color);
        axesGraphics.getYAxis().setFill(color);
    }

    public void mouseEnteredInSelection(MouseEvent mouseEvent) {
        setAxesColor(HOVER_COLOR);
    }

    public void mouseExitedFromSelection(MouseEvent mouseEvent) {
        setAxesColor(AxesGraphics.COLOR);
    }

    public void mousePressedOnSelection(MouseEvent mouseEvent) {
        // Consumed so the press stops here and does not bubble up to parent nodes.
        mouseEvent.consume();
        ownerComponent.select();
        // The owner's local origin, expressed in its parent's coordinates, the same space toWorld
        // maps the pointer into.
        Point2D origin = ownerComponent.localToParent(0.0, 0.0);
        // Example: a press at (105, 52) with the origin at (100, 50) gives an offset of (5, 2).
        dragOffset = toWorld(mouseEvent).subtract(origin);
    }

    void mouseDraggedOnSelection(MouseEvent mouseEvent) {
        // A drag with no press recorded on the axes is ignored.
        if (dragOffset == null)
            return;
        // Continuing the example, a drag to (120, 60) places the origin at (115, 58), so the point
        // first grabbed stays under the pointer.
        Point2D origin = toWorld(mouseEvent).subtract(dragOffset);
        ownerComponent.placeAt(origin.getX(), origin.getY());
    }

    public void mouseReleasedFromSelection(MouseEvent mouseEvent) {
        dragOffset = null;
    }

    private Point2D toWorld(MouseEvent mouseEvent) {
        // Maps the pointer into the owner's parent, the space in which the origin is read and
        // placed here.
        return ownerComponent.getParent().sceneToLocal(mouseEvent.getSceneX(), mouseEvent.getSceneY());
    }
}
