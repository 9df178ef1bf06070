/*
 * Wraps the component's anchor translation, so reading or writing here reads or moves the
 * component's frame origin.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Origin;

import javafx.geometry.Point2D;
import javafx.scene.transform.Translate;

/**
 * The origin of a component's frame, in world coordinates.
 */
public class Origin
{
    /**
     * The same object as the component's anchor.
     */
    private Translate translate;

    public Origin(Translate translate)
    {
        this.translate = translate;
    }

    public Point2D getWorldPosition()
    {
        return new Point2D(translate.getX(), translate.getY());
    }

    public void setWorldPosition(double x, double y)
    {
        translate.setX(x);
        translate.setY(y);
    }
}
