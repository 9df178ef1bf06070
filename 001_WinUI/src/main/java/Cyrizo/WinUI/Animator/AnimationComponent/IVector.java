package Cyrizo.WinUI.Animator.AnimationComponent;

import cyrizo.core.IClipboard;
import cyrizo.core.animator.IPropertyProxy;

/**
 * An arrow from its origin to the point given by its position, in cartesian or polar coordinates.
 */
public interface IVector extends IComponentWithOrigin, IClipboard<IVector> {
    void setThickness(int value);

    int getThickness();

    IPropertyProxy getMagnitudeProperty();

    IPropertyProxy getAngleProperty();

    void setCoordinateType(CoordinateType coordinateType);

    CoordinateType getCoordinateType();
}
