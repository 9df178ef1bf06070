package Cyrizo.WinUI.Animator.AnimationComponent;

import javafx.beans.property.ReadOnlyDoubleProperty;

import cyrizo.core.IClipboard;
import cyrizo.core.animator.IPropertyProxy;

/**
 * The point of a component in its own frame, read from model properties.
 */
public interface IPosition extends IClipboard<IPosition> {
    IPropertyProxy getXPositionPropertyProxy();

    IPropertyProxy getYPositionPropertyProxy();

    /**
     * The x and y of the point, kept up to date on the JavaFX thread.
     */
    ReadOnlyDoubleProperty xProperty();

    ReadOnlyDoubleProperty yProperty();

    /**
     * Moves the point, writing only the properties that are neither terms nor fixed.
     */
    void setPosition(double x, double y);

    void setSituation(int situation);
}
