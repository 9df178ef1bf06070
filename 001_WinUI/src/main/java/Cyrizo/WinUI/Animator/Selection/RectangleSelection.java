package Cyrizo.WinUI.Animator.Selection;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;

import javafx.beans.binding.Bindings;
import javafx.event.EventHandler;
import javafx.geometry.Point2D;
import javafx.scene.Cursor;
import javafx.scene.Group;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * A small square at the owner's point, outlined while the owner is selected. Pressing it selects
 * the owner; dragging it moves the point, in the owner's frame.
 */
public class RectangleSelection extends Group {
    public static final double SIZE = 8.0;

    BaseComponent owner;
    Rectangle rectangle;

    public RectangleSelection(BaseComponent owner) {
        this.owner = owner;
        rectangle = new Rectangle(-SIZE / 2, -SIZE / 2, SIZE, SIZE);
        // A transparent fill is still picked, so the square takes presses even when not shown.
        rectangle.setFill(Color.TRANSPARENT);
        rectangle.strokeProperty().bind(Bindings.when(owner.selectedProperty())
                                                .then(RotatingAxesSelection.COLOR).otherwise(Color.TRANSPARENT));
        getChildren().add(rectangle);
        setCursor(Cursor.HAND);

        setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                mouseEvent.consume();
                RectangleSelection.this.owner.select();
            }
        });
        setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                Point2D localPoint = RectangleSelection.this.owner.sceneToLocal(mouseEvent.getSceneX(), mouseEvent.getSceneY());
                RectangleSelection.this.owner.setPosition(localPoint.getX(), localPoint.getY());
            }
        });
    }
}
