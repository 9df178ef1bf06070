/*
 * Holds one property, created fresh for each component, and mirrors its value and shown name into
 * JavaFX properties that subclasses bind their label to through createLabel. The property's
 * listener calls refresh, at once on the JavaFX thread or queued there otherwise, and setName also
 * refreshes while setSituation passes the case on to the property. Font size is kept both as an
 * int and as an observable Font, and remove unhooks the listener before the base teardown runs.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.CartesianAndPolarPosition;
import Cyrizo.WinUI.Animator.Persister.VariablePersister;
import Cyrizo.WinUI.Animator.Selection.RectangleSelection;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.StringExpression;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

import cyrizo.core.IPersister;
import cyrizo.core.animator.IPropertyListener;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

/**
 * Base of the components that show one property, a model term or a number, for their case. The
 * property's listener fires on the model's thread, so the shown value is copied on the JavaFX
 * thread.
 */
public abstract class VariableComponent extends BaseComponent
{
    /**
     * Starts as a number property; performDuplication may set a term name on it instead.
     */
    IPropertyProxy property;
    IPropertyListener propertyListener;
    /**
     * Copies of the property's value and shown name, written only in refresh.
     */
    SimpleDoubleProperty value = new SimpleDoubleProperty();
    SimpleStringProperty propertyName = new SimpleStringProperty();
    int fontSize = 14;
    /**
     * Kept in step with fontSize by setFontSize; subclasses bind their node's font to it.
     */
    SimpleObjectProperty<Font> font = new SimpleObjectProperty<Font>(Font.font(fontSize));

    public VariableComponent(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation)
    {
        super(child, model, animationScene, position, rotation);
        property = CartesianAndPolarPosition.createNumberProperty(model);
        // Only value changes matter here; fixed and name changes are ignored.
        propertyListener = new IPropertyListener() {
            public void fixedChanged()
            {
            }

            public void propertyNameChanged()
            {
            }

            public void propertyChanged()
            {
                // Refreshes at once on the JavaFX thread and otherwise queues the refresh there,
                // since the bound label must only change on that thread.
                if (Platform.isFxApplicationThread())
                    refresh();
                else
                    Platform.runLater(new Runnable() {
                        @Override
                        public void run() {
                            refresh();
                        }
                    });
            }
        };
        property.addListener(propertyListener);
        // Fills the value and name before any label is bound.
        refresh();
        // On by default, unlike the base class.
        setIsPropertyNameVisible(true);
        // Created here but added to positionGroup by the subclass.
        setSelection(new RectangleSelection(this));
    }

    /**
     * A term shows its own name; a number shows the component's name.
     */
    void refresh()
    {
        value.set(property.getValue());
        // Example: a term named v shows v, while a number on a component named Speed shows Speed.
        propertyName.set(property.isNumber() ? getName() : property.getName());
    }

    /**
     * The value as the model formats it, after "name = " while the name is visible.
     */
    protected StringExpression createLabel()
    {
        StringExpression formattedValue = valueFormatter.createFormattedStringBinding(value);
        // Example: name v, a value formatted as 2.5 and the name flag on give v = 2.5; with the
        // flag off only 2.5 shows.
        return Bindings.when(isPropertyNameVisibleProperty()).then(Bindings.concat(propertyName, " = ", formattedValue)).otherwise(formattedValue);
    }

    public IPropertyProxy getProperty()
    {
        return property;
    }

    @Override
    public void setName(String name)
    {
        super.setName(name);
        // A number property shows the component's name, so the label must follow it.
        refresh();
    }

    @Override
    public void setSituation(int situation)
    {
        super.setSituation(situation);
        // The property reads the new case as well.
        property.setSituation(situation);
    }

    public int getFontSize()
    {
        return fontSize;
    }

    public void setFontSize(int fontSize)
    {
        this.fontSize = fontSize;
        // A new Font replaces the old one, and the bound nodes pick it up.
        font.set(Font.font(fontSize));
    }

    @Override
    public void remove()
    {
        // Unhooked first, so the property no longer calls into this component once it is taken
        // down.
        property.removeListener(propertyListener);
        super.remove();
    }

    public IPersister getPersister()
    {
        return new VariablePersister(this);
    }

    protected void performDuplication(IBaseComponent duplicatedObject)
    {
        super.performDuplication(duplicatedObject);
        VariableComponent duplicatedVariable = (VariableComponent)duplicatedObject;
        // A number copies its value; a term copies its name, so the copy shows the same term.
        if (property.isNumber())
            duplicatedVariable.property.setValue(property.getValue());
        else
            duplicatedVariable.property.setName(property.getName());
        // Both cases copy whether the property is fixed, and the font size follows.
        duplicatedVariable.property.setIsFixed(property.isFixed());
        duplicatedVariable.setFontSize(getFontSize());
    }

    @Override
    public WritableImage getSnapshot()
    {
        SnapshotParameters snapshotParameters = new SnapshotParameters();
        snapshotParameters.setFill(Color.TRANSPARENT);
        // Takes the whole component group on a transparent fill, where Text takes only its words.
        return snapshot(snapshotParameters, null);
    }
}
