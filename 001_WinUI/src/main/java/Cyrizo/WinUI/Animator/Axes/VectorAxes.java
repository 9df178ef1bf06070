/*
 * Draws the x and y parts of a vector from the owner's origin, as mirrored from two model
 * properties onto the JavaFX thread. Property listeners call update, which copies values and names
 * into observable fields. Lines and labels are bound to those fields and to the owner's colour and
 * flags, so every drawn part follows the model without further calls. The constructor adds the
 * group behind the owner's other children, and dispose detaches the listeners.
 */
package Cyrizo.WinUI.Animator.Axes;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import javafx.application.Platform;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.scene.Group;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.text.Text;

import cyrizo.core.IDisposable;
import cyrizo.core.animator.IPropertyListener;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

/**
 * Draws the x and y components of the owner's point along the axes of its frame, the dashed
 * projection lines from the point to those axes, and labels with the properties' names and values.
 * The owner's four visibility flags switch each part on; all are hidden at first.
 */
public class VectorAxes extends Group implements IDisposable {
    IModel model;
    ValueFormatter valueFormatter;
    BaseComponent owner;
    IPropertyProxy xProperty;
    IPropertyProxy yProperty;

    /**
     * These mirror the property values and are written only on the JavaFX thread, so the bindings
     * can read them there.
     */
    SimpleDoubleProperty x = new SimpleDoubleProperty();
    SimpleDoubleProperty y = new SimpleDoubleProperty();
    SimpleStringProperty xName = new SimpleStringProperty("");
    SimpleStringProperty yName = new SimpleStringProperty("");

    /**
     * The same listener is registered on both properties; any change to either one refreshes all
     * four fields.
     */
    private IPropertyListener propertyListener = new IPropertyListener() {
        public void propertyChanged() {
            if (Platform.isFxApplicationThread())
                update();
            else
                Platform.runLater(new Runnable() {
                    public void run() {
                        update();
                    }
                });
        }

        // A renamed property changes the label text, so it is handled like a value change.
        public void propertyNameChanged() {
            propertyChanged();
        }

        public void fixedChanged() {
        }
    };

    public VectorAxes(IModel model, ValueFormatter valueFormatter, BaseComponent owner, IPropertyProxy xProperty, IPropertyProxy yProperty) {
        this.model = model;
        this.valueFormatter = valueFormatter;
        this.owner = owner;
        this.xProperty = xProperty;
        this.yProperty = yProperty;
        xProperty.addListener(propertyListener);
        yProperty.addListener(propertyListener);
        // The fields are filled before the lines and labels bind to them.
        update();

        // Each line starts at the origin, since start coordinates default to 0: the x part runs to
        // (x, 0) and the y part runs to (0, y).
        Line xComponent = new Line();
        xComponent.endXProperty().bind(x);
        Line yComponent = new Line();
        yComponent.endYProperty().bind(y);
        for (Line line : new Line[]{xComponent, yComponent}) {
            line.strokeProperty().bind(owner.colorProperty());
            line.setStrokeWidth(2.0);
            line.visibleProperty().bind(owner.isAxesVisibleProperty());
        }

        // With x = 3 and y = 4, the x projection runs from (3, 0) to (3, 4) and the y projection
        // runs from (0, 4) to (3, 4).
        Line xProjection = new Line();
        xProjection.startXProperty().bind(x);
        xProjection.endXProperty().bind(x);
        xProjection.endYProperty().bind(y);
        Line yProjection = new Line();
        yProjection.startYProperty().bind(y);
        yProjection.endXProperty().bind(x);
        yProjection.endYProperty().bind(y);
        for (Line line : new Line[]{xProjection, yProjection}) {
            line.setStroke(Color.GRAY);
            line.getStrokeDashArray().addAll(4.0, 4.0);
            line.visibleProperty().bind(owner.isProjectionLinesVisibleProperty());
        }

        Text xLabel = createLabel(xName, x);
        // The x label sits at the middle of the x part and 12 units below the axis, because the
        // world's y axis points up.
        xLabel.xProperty().bind(x.divide(2));
        xLabel.setY(-12.0);
        Text yLabel = createLabel(yName, y);
        yLabel.setX(4.0);
        yLabel.yProperty().bind(y.divide(2));

        getChildren().addAll(xComponent, yComponent, xProjection, yProjection, xLabel, yLabel);
        // The presses pass through to the owner's other nodes.
        setMouseTransparent(true);
        // Index 0 makes the axes draw behind the owner's other children.
        owner.getChildren().add(0, this);
    }

    /**
     * A label reading "name = value", or either part alone, as the owner's flags ask; flipped to
     * stand upright in the world, whose y axis points up.
     */
    private Text createLabel(final SimpleStringProperty name, SimpleDoubleProperty value) {
        final StringBinding formattedValue = valueFormatter.createFormattedStringBinding(value);
        final SimpleBooleanProperty isNameVisible = owner.isPropertyNameVisibleProperty();
        final SimpleBooleanProperty isValueVisible = owner.isPropertyValueVisibleProperty();
        Text label = new Text();
        label.textProperty().bind(new StringBinding() {
            {
                super.bind(name, formattedValue, isNameVisible, isValueVisible);
            }

            @Override
            protected String computeValue() {
                // An empty name counts as no name, which is what update stores for a plain number.
                // So a number shows only its formatted value even when names are visible.
                boolean hasName = isNameVisible.get() && name.get().length() != 0;
                if (hasName && isValueVisible.get())
                    return name.get() + " = " + formattedValue.get();
                if (hasName)
                    return name.get();
                return isValueVisible.get() ? formattedValue.get() : "";
            }
        });
        // Scaling about the node's centre flips the text without moving it, unlike a Scale
        // transform about the origin.
        label.setScaleY(-1.0);
        label.fillProperty().bind(owner.colorProperty());
        return label;
    }

    void update() {
        x.set(xProperty.getValue());
        y.set(yProperty.getValue());
        // A property holding a plain number has no name to show.
        xName.set(xProperty.isNumber() ? "" : xProperty.getName());
        yName.set(yProperty.isNumber() ? "" : yProperty.getName());
    }

    @Override
    public void dispose() {
        // Both properties keep a reference to the listener until this is called.
        xProperty.removeListener(propertyListener);
        yProperty.removeListener(propertyListener);
    }
}
