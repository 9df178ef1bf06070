package Cyrizo.WinUI.Animator.AnimationComponent;

import javafx.beans.property.DoubleProperty;

import cyrizo.core.IClipboard;

/**
 * The angle, counter-clockwise, by which a component's frame is turned.
 */
public interface IRotation extends IClipboard<IRotation> {
    void setValueInDegrees(double value);

    double getValueInDegrees();

    DoubleProperty valueInDegreesProperty();
}
