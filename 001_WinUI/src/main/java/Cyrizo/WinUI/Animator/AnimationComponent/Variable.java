/*
 * Shows its property as a JavaFX text node in positionGroup whose words are bound to the label
 * VariableComponent builds, so they follow the value, name and name flag without further calls.
 * Color and font also reach the node through bindings, and duplicate copies the shared settings
 * into a fresh instance.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.CartesianAndPolarPosition;
import Cyrizo.WinUI.Animator.ComponentRotation;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.util.ResourceBundle;

import javafx.scene.text.Text;
import javafx.scene.transform.Scale;

import cyrizo.core.IClipboard;
import cyrizo.core.model.IModel;

/**
 * Writes "name = value" of its property at its position, following the run.
 */
public class Variable extends VariableComponent implements IVariable, IClipboard<IVariable>
{
    static ResourceBundle VariableBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/variablePropertiesTask");

    Text text;

    public Variable(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation)
    {
        super(child, model, animationScene, position, rotation);

        text = new Text();
        // Mirrors y so the text stands upright.
        text.getTransforms().add(new Scale(1.0, -1.0));
        text.fillProperty().bind(colorProperty());
        // Bound to the shared font property, so setFontSize reaches the node.
        text.fontProperty().bind(font);
        // The label binding changes the words whenever the value, name or name flag changes.
        text.textProperty().bind(createLabel());
        setColor(CyrizoColorPallete.DARK_GRAY);

        // The words go under the selection node created by VariableComponent.
        positionGroup.getChildren().add(0, text);
        positionGroup.getChildren().add(getSelection());
    }

    public Variable(BaseComponent child, IModel model, AnimationScene animationScene)
    {
        this(child, model, animationScene, new CartesianAndPolarPosition(model, CoordinateType.CARTESIAN), new ComponentRotation(model));
    }

    public String getDefaultName()
    {
        return VariableBundle.getString("Default_Name");
    }

    public IVariable duplicate()
    {
        // Built with no child and the position's and rotation's duplicates; performDuplication
        // then copies the property and style.
        Variable variable = new Variable(null, model, animationScene, position.duplicate(), rotation.duplicate());
        performDuplication(variable);
        return variable;
    }
}
