/*
 * Holds one component's rotation angle in a JavaFX double property, so callers can read, set or
 * bind it; duplicate yields an independent rotation with the same model and the current angle.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IRotation;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;

import cyrizo.core.model.IModel;

/**
 * The angle, in degrees and counter-clockwise, by which a component's frame is turned.
 */
public class ComponentRotation implements IRotation {
    IModel model;
    /**
     * Starts at 0 degrees; valueInDegreesProperty returns this very object, so bindings see every
     * set.
     */
    SimpleDoubleProperty valueInDegrees = new SimpleDoubleProperty();

    public ComponentRotation(IModel model) {
        this.model = model;
    }

    @Override
    public void setValueInDegrees(double value) {
        valueInDegrees.set(value);
    }

    @Override
    public double getValueInDegrees() {
        return valueInDegrees.get();
    }

    @Override
    public DoubleProperty valueInDegreesProperty() {
        return valueInDegrees;
    }

    @Override
    public IRotation duplicate() {
        ComponentRotation rotation = new ComponentRotation(model);
        // Copies the value, not the property, so later changes to either rotation leave the other
        // alone.
        rotation.setValueInDegrees(getValueInDegrees());
        return rotation;
    }
}
