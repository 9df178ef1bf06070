/*
 * Puts editable words into the scene as a JavaFX text node inside the component's positionGroup,
 * so it moves and turns with the position and frame set up by BaseComponent. The node's fill
 * follows the component color, and its font is rebuilt from the family and size fields whenever
 * either changes. Editing goes through a Swing input dialog whose answer is written back on the
 * JavaFX thread, and duplicate, persister and snapshot complete the component contract.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Axes.VectorAxes;
import Cyrizo.WinUI.Animator.CartesianAndPolarPosition;
import Cyrizo.WinUI.Animator.ComponentRotation;
import Cyrizo.WinUI.Animator.Persister.TextPersister;
import Cyrizo.WinUI.Animator.Selection.RectangleSelection;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.transform.Scale;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import cyrizo.core.IClipboard;
import cyrizo.core.IPersister;
import cyrizo.core.model.IModel;

/**
 * Words written in the scene at the text's position. The text node is flipped back upright, since
 * the world's y axis points up.
 */
public class Text extends BaseComponent implements IText, IClipboard<IText>
{
    /**
     * Loaded once, when the class is first used; gives the default name and the dialog label.
     */
    static ResourceBundle TextBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/textPropertiesTask");

    javafx.scene.text.Text text;
    String fontFamily;
    int fontSize;

    public Text(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation)
    {
        super(child, model, animationScene, position, rotation);
        init();
    }

    public Text(BaseComponent child, IModel model, AnimationScene animationScene)
    {
        this(child, model, animationScene, new CartesianAndPolarPosition(model, CoordinateType.CARTESIAN), new ComponentRotation(model));
    }

    private void init()
    {
        // Starts with the default name as its words.
        text = new javafx.scene.text.Text(getDefaultName());
        // Mirrors y, so the letters stand upright in a world whose y grows upwards.
        text.getTransforms().add(new Scale(1.0, -1.0));
        // Bound before setColor below, so the blue reaches the fill.
        text.fillProperty().bind(colorProperty());
        fontFamily = Font.getDefault().getFamily();
        fontSize = 14;
        // The default family at size 14 until set otherwise.
        text.setFont(Font.font(fontFamily, fontSize));

        setSelection(new RectangleSelection(this));
        setColor(CyrizoColorPallete.BLUE);
        // The axes read the same x and y property proxies that drive the position.
        axes = new VectorAxes(getModel(), valueFormatter, this, position.getXPositionPropertyProxy(), position.getYPositionPropertyProxy());

        // Index 0 puts the words under the selection node, which is added after them.
        positionGroup.getChildren().add(0, text);
        positionGroup.getChildren().add(getSelection());
    }

    public String getDefaultName()
    {
        return TextBundle.getString("Default_Name");
    }

    public String getText()
    {
        return text.getText();
    }

    public void setText(String value)
    {
        text.setText(value);
    }

    /**
     * Asks for the new words in a Swing dialog and writes them back on the JavaFX thread; cancel
     * keeps the old words.
     */
    public void edit()
    {
        // Read on the calling thread before handing over to Swing, so the dialog opens with the
        // current words.
        final String oldText = getText();
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Blocks the Swing thread until the dialog closes and returns null on cancel.
                final String newText = JOptionPane.showInputDialog(TextBundle.getString("Edit_Button_Label"), oldText);
                if (newText == null)
                    return;
                // The node may only be changed on the JavaFX thread, so the answer is handed back
                // there.
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        setText(newText);
                    }
                });
            }
        });
    }

    public String getFontFamily()
    {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily)
    {
        this.fontFamily = fontFamily;
        // A Font can't be changed in place, so a new one is built from both fields; setFontSize
        // does the same.
        text.setFont(Font.font(fontFamily, fontSize));
    }

    public int getFontSize()
    {
        return fontSize;
    }

    public void setFontSize(int fontSize)
    {
        this.fontSize = fontSize;
        text.setFont(Font.font(fontFamily, fontSize));
    }

    public IPersister getPersister()
    {
        return new TextPersister(this);
    }

    protected void performDuplication(IBaseComponent duplicatedObject)
    {
        super.performDuplication(duplicatedObject);
        Text duplicatedText = (Text)duplicatedObject;
        duplicatedText.setText(getText());
        duplicatedText.setFontFamily(getFontFamily());
        duplicatedText.setFontSize(getFontSize());
    }

    public IText duplicate()
    {
        // A new component with no child, given the position's and rotation's duplicates, before
        // the shared and text settings are copied in.
        Text text = new Text(null, model, animationScene, position.duplicate(), rotation.duplicate());
        performDuplication(text);
        return text;
    }

    @Override
    public WritableImage getSnapshot()
    {
        SnapshotParameters snapshotParameters = new SnapshotParameters();
        snapshotParameters.setFill(Color.TRANSPARENT);
        // Only the text node is taken, on a transparent fill; passing null lets JavaFX allocate
        // the image.
        return text.snapshot(snapshotParameters, null);
    }
}
