/*
 * Keeps four model properties for x, y, magnitude and angle consistent with each other, and
 * mirrors the resulting Cartesian and polar values into read-only JavaFX properties. Changes to
 * any of the four properties reach update through a listener that moves the work onto the JavaFX
 * thread. update reads the driving pair, writes the derived pair back unless it holds terms, and
 * refreshes the mirrors. setPosition writes only the driving pair, and the listener then brings
 * the other pair and the mirrors along.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.CoordinateType;
import Cyrizo.WinUI.Animator.AnimationComponent.IPosition;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.beans.value.ObservableValue;

import cyrizo.core.IDisposable;
import cyrizo.core.animator.IPropertyListener;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.IModel;

/**
 * A position held both as x and y and as magnitude and angle. The coordinate type tells which pair
 * drives: the other pair is worked out from it and written back as numbers, unless it is bound to
 * terms. The angle property is in degrees or radians, as the model uses.
 */
public class CartesianAndPolarPosition implements IPosition, IDisposable {
    IModel model;
    IPropertyProxy xProperty;
    IPropertyProxy yProperty;
    IPropertyProxy magnitudeProperty;
    IPropertyProxy angleProperty;
    CoordinateType coordinateType;

    /**
     * These mirrors are always Cartesian units plus an angle in degrees, whatever the model uses.
     */
    ReadOnlyDoubleWrapper x = new ReadOnlyDoubleWrapper();
    ReadOnlyDoubleWrapper y = new ReadOnlyDoubleWrapper();
    ReadOnlyDoubleWrapper magnitude = new ReadOnlyDoubleWrapper();
    ReadOnlyDoubleWrapper angleInDegrees = new ReadOnlyDoubleWrapper();

    /**
     * When update writes a derived property and that property notifies on this thread at once, the
     * nested update returns here instead of recursing.
     */
    private boolean isUpdating;
    private IPropertyListener propertyListener = new IPropertyListener() {
        public void propertyChanged() {
            // Properties fire on the thread that changed them; the values are applied on the
            // JavaFX thread.
            if (Platform.isFxApplicationThread())
                update();
            else
                Platform.runLater(new Runnable() {
                    public void run() {
                        update();
                    }
                });
        }

        public void propertyNameChanged() {
        }

        public void fixedChanged() {
        }
    };

    public CartesianAndPolarPosition(IModel model, CoordinateType coordinateType) {
        // Each of the four starts as an unnamed number equal to 0.
        this(model, coordinateType, createNumberProperty(model), createNumberProperty(model),
             createNumberProperty(model), createNumberProperty(model));
    }

    private CartesianAndPolarPosition(IModel model, CoordinateType coordinateType, IPropertyProxy xProperty,
                                      IPropertyProxy yProperty, IPropertyProxy magnitudeProperty, IPropertyProxy angleProperty) {
        this.model = model;
        this.coordinateType = coordinateType;
        this.xProperty = xProperty;
        this.yProperty = yProperty;
        this.magnitudeProperty = magnitudeProperty;
        this.angleProperty = angleProperty;
        for (IPropertyProxy property : getProperties())
            property.addListener(propertyListener);
        // The mirrors are filled before any change arrives.
        update();
    }

    public static IPropertyProxy createNumberProperty(IModel model) {
        IPropertyProxy property = new PropertyProxy("", model.getCalculationEngine());
        property.setValue(0.0);
        return property;
    }

    private IPropertyProxy[] getProperties() {
        return new IPropertyProxy[]{xProperty, yProperty, magnitudeProperty, angleProperty};
    }

    void update() {
        if (isUpdating)
            return;
        isUpdating = true;
        double xValue, yValue;
        // In Cartesian mode, x = 3 and y = 4 give a magnitude of 5 and an angle of atan2(4, 3),
        // which is about 0.927 rad or 53.13 in degree mode.
        if (coordinateType == CoordinateType.CARTESIAN) {
            xValue = xProperty.getValue();
            yValue = yProperty.getValue();
            setDerivedValue(magnitudeProperty, Math.hypot(xValue, yValue));
            setDerivedValue(angleProperty, fromRadians(Math.atan2(yValue, xValue)));
        } else {
            // In polar mode, a magnitude of 2 at 90 degrees gives x of about 1.2e-16 and y = 2.
            double angle = toRadians(angleProperty.getValue());
            xValue = magnitudeProperty.getValue() * Math.cos(angle);
            yValue = magnitudeProperty.getValue() * Math.sin(angle);
            setDerivedValue(xProperty, xValue);
            setDerivedValue(yProperty, yValue);
        }
        x.set(xValue);
        y.set(yValue);
        // The magnitude is recomputed from x and y so the mirrors stay consistent even when a
        // derived property is a term and was not written.
        magnitude.set(Math.hypot(xValue, yValue));
        // The mirror's angle lies in (-180, 180], whatever the angle property holds.
        angleInDegrees.set(Math.toDegrees(Math.atan2(yValue, xValue)));
        isUpdating = false;
    }

    private void setDerivedValue(IPropertyProxy property, double value) {
        // A term keeps its expression, so it shows the term's value instead of the computed one.
        if (!property.isTerm())
            property.setValue(value);
    }

    private double fromRadians(double angle) {
        return model.getUseDegrees() ? Math.toDegrees(angle) : angle;
    }

    private double toRadians(double angle) {
        return model.getUseDegrees() ? Math.toRadians(angle) : angle;
    }

    @Override
    public void setPosition(double xValue, double yValue) {
        // Only the driving pair is written; the derived pair follows when the change reaches
        // update.
        if (coordinateType == CoordinateType.CARTESIAN) {
            setFreeValue(xProperty, xValue);
            setFreeValue(yProperty, yValue);
        } else {
            setFreeValue(magnitudeProperty, Math.hypot(xValue, yValue));
            setFreeValue(angleProperty, fromRadians(Math.atan2(yValue, xValue)));
        }
    }

    private void setFreeValue(IPropertyProxy property, double value) {
        // Properties that are terms or fixed ignore the move.
        if (!property.isTerm() && !property.isFixed())
            property.setValue(value);
    }

    @Override
    public void setSituation(int situation) {
        // All four properties share one situation.
        for (IPropertyProxy property : getProperties())
            property.setSituation(situation);
    }

    @Override
    public IPropertyProxy getXPositionPropertyProxy() {
        return xProperty;
    }

    @Override
    public IPropertyProxy getYPositionPropertyProxy() {
        return yProperty;
    }

    public IPropertyProxy getMagnitudeProperty() {
        return magnitudeProperty;
    }

    public IPropertyProxy getAngleProperty() {
        return angleProperty;
    }

    @Override
    public ReadOnlyDoubleProperty xProperty() {
        return x.getReadOnlyProperty();
    }

    @Override
    public ReadOnlyDoubleProperty yProperty() {
        return y.getReadOnlyProperty();
    }

    public ReadOnlyDoubleProperty magnitudeProperty() {
        return magnitude.getReadOnlyProperty();
    }

    public ObservableValue<Number> angleInDegreesProperty() {
        return angleInDegrees.getReadOnlyProperty();
    }

    /**
     * Only switches which pair drives; terms bound to either pair stay bound.
     */
    public void setCoordinateType(CoordinateType coordinateType) {
        this.coordinateType = coordinateType;
        update();
    }

    public CoordinateType getCoordinateType() {
        return coordinateType;
    }

    @Override
    public void dispose() {
        for (IPropertyProxy property : getProperties())
            property.removeListener(propertyListener);
    }

    @Override
    public IPosition duplicate() {
        // The copy keeps the coordinate type, and each property is a new object, so changes to the
        // copy do not reach the original.
        return new CartesianAndPolarPosition(model, coordinateType, duplicateProperty(model, xProperty), duplicateProperty(model, yProperty),
                                             duplicateProperty(model, magnitudeProperty), duplicateProperty(model, angleProperty));
    }

    /**
     * A new property bound to the same term, or holding the same number, in the same situation.
     */
    public static IPropertyProxy duplicateProperty(IModel model, IPropertyProxy property) {
        IPropertyProxy copy = createNumberProperty(model);
        // A number is copied by value, and anything else is copied by name, which rebinds it to
        // the same term.
        if (property.isNumber())
            copy.setValue(property.getValue());
        else
            copy.setName(property.getName());
        copy.setSituation(property.getSituation());
        copy.setIsFixed(property.isFixed());
        return copy;
    }
}
