/*
 * Draws a property's value as a horizontal bar ten units high that starts at the component's
 * origin, with the property's name as a label above it. The value, font, name and name visibility
 * come from VariableComponent and are bound rather than copied, so the drawing follows them as
 * they change. The short constructor gives it a Cartesian position on the model.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.CartesianAndPolarPosition;
import Cyrizo.WinUI.Animator.ComponentRotation;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;
import javafx.scene.transform.Scale;

import cyrizo.core.IClipboard;
import cyrizo.core.model.IModel;

/**
 * A bar from its position along x whose length is the property's value, to the left for a
 * negative value, under the name of the property.
 */
public class VariableIndicator extends VariableComponent implements IVariableIndicator, IClipboard<IVariableIndicator>
{
    static ResourceBundle VariableBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/variablePropertiesTask");
    static final double BAR_HEIGHT = 10.0;

    Rectangle bar;
    Text text;

    public VariableIndicator(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation)
    {
        super(child, model, animationScene, position, rotation);

        bar = new Rectangle();
        bar.setHeight(BAR_HEIGHT);
        // The bar's x is min(0, value) and its width is |value|: for a value of -3 it spans -3 to
        // 0, and for 5 it spans 0 to 5.
        bar.xProperty().bind(Bindings.min(0.0, value));
        bar.widthProperty().bind(Bindings.max(value, value.negate()));
        bar.fillProperty().bind(colorProperty());

        text = new Text();
        // The flip stands the text upright in the y-up world, so its y of -12 lands at +12 there,
        // two units above the top of the bar.
        text.getTransforms().add(new Scale(1.0, -1.0));
        text.setY(-BAR_HEIGHT - 2.0);
        text.fillProperty().bind(colorProperty());
        text.fontProperty().bind(font);
        text.textProperty().bind(propertyName);
        text.visibleProperty().bind(isPropertyNameVisibleProperty());
        // This is set after the bindings, so the bar and the label both take green.
        setColor(CyrizoColorPallete.GREEN);

        // Indexes 0 and 1 put the bar and then the label beneath any children already in the
        // group; the selection is appended last, so it draws on top.
        positionGroup.getChildren().add(0, bar);
        positionGroup.getChildren().add(1, text);
        positionGroup.getChildren().add(getSelection());
    }

    public VariableIndicator(BaseComponent child, IModel model, AnimationScene animationScene)
    {
        this(child, model, animationScene, new CartesianAndPolarPosition(model, CoordinateType.CARTESIAN), new ComponentRotation(model));
    }

    public String getDefaultName()
    {
        return VariableBundle.getString("Indicator_Default_Name");
    }

    public IVariableIndicator duplicate()
    {
        // The position is duplicated rather than shared, so the copy gets properties of its own
        // and moving it leaves the original where it is.
        VariableIndicator variableIndicator = new VariableIndicator(null, model, animationScene, position.duplicate(), rotation.duplicate());
        performDuplication(variableIndicator);
        return variableIndicator;
    }
}
