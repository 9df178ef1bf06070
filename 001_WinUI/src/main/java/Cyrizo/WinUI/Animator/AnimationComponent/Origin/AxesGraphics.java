package Cyrizo.WinUI.Animator.AnimationComponent.Origin;

import javafx.scene.Group;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * The x and y axes of a component's frame: thin bars from the origin along local +x and +y.
 */
public class AxesGraphics extends Group
{
    public static final double LENGTH = 40.0;
    public static final double THICKNESS = 2.0;
    public static final Color COLOR = Color.GRAY;

    private Rectangle xAxis;
    private Rectangle yAxis;

    public AxesGraphics()
    {
        xAxis = new Rectangle(0.0, -THICKNESS / 2, LENGTH, THICKNESS);
        yAxis = new Rectangle(-THICKNESS / 2, 0.0, THICKNESS, LENGTH);
        xAxis.setFill(COLOR);
        yAxis.setFill(COLOR);
        getChildren().addAll(xAxis, yAxis);
    }

    public Rectangle getXAxis()
    {
        return xAxis;
    }

    public Rectangle getYAxis()
    {
        return yAxis;
    }
}
