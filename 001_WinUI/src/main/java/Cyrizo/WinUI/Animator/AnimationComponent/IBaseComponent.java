package Cyrizo.WinUI.Animator.AnimationComponent;

import java.awt.Color;

import javafx.geometry.Point2D;
import javafx.scene.image.WritableImage;

import cyrizo.core.IPersistable;

/**
 * An object of the animation scene. Positions are given in world coordinates, with y growing
 * upwards; every call that changes the scene must run on the JavaFX thread.
 */
public interface IBaseComponent extends IPersistable {
    /**
     * The point the component stands for, in world coordinates: the tip, for a vector.
     */
    Point2D getWorldPosition();

    /**
     * Takes the component out of the scene and tells the removed listeners.
     */
    void remove();

    String getName();

    void setName(String name);

    String getDefaultName();

    Color getColor();

    void setColor(Color color);

    /**
     * The situation (case), counted from 0, that every property of the component reads.
     */
    int getSituation();

    void setSituation(int situation);

    /**
     * Makes the component follow the world position of the given one; null detaches it.
     */
    void attachToComponent(IBaseComponent component);

    IBaseComponent getAttachedComponent();

    WritableImage getSnapshot();

    void addRemovedListener(IRemovedListener removedListener);
}
