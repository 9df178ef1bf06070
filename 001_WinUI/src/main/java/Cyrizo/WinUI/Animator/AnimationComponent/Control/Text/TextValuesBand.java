/*
 * Ribbon band that shows and edits one text item of an animation scene. The constructor builds the
 * Swing controls, fills the font list from the scene, attaches one listener per control and then
 * lays the controls out in four groups. `init` binds a text object and copies its current values
 * into the controls. After that, each control change is forwarded to that object through
 * `Platform.runLater`, so the object is written on the JavaFX application thread rather than on
 * the Swing event thread. `init` must run before the user can touch any control, because every
 * listener reads the bound text.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Text;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.AnimationComponentSituationPickerWrapper;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.AxesVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.ProjectionLinesVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.PropertyNameVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.PropertyValueVisibleButton;
import Cyrizo.WinUI.Animator.AnimationComponent.IText;
import Cyrizo.WinUI.Animator.AttachToChooserComboBox;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.Animator.IFXAnimationScene;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage16;
import Cyrizo.WinUI.Utils.UI.ITextFieldChangeListener;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;
import Cyrizo.WinUI.Utils.UI.JNameTextField;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.VisibilityCommandButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.application.Platform;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.substance.api.SubstanceLookAndFeel;
import org.pushingpixels.substance.api.combo.WidestComboPopupPrototype;

public class TextValuesBand extends ExtendedRibbonBand {
    private ColorPickerComboBox colorPicker;
    private JNameTextField nameTextField;
    private AnimationComponentSituationPickerWrapper situationPickerWrapper;
    /**
     * The four visibility toggles are kept as separate fields, not only inside the visibility
     * button, so that each listener and `init` can read or set one flag on its own.
     */
    private JCommandToggleMenuButton isPropertyValueVisible;
    private JCommandToggleMenuButton _isPropertyNameVisible;
    private JCommandToggleMenuButton _isAxesVisible;
    private JCommandToggleMenuButton _isProjectionLinesVisible;
    /**
     * A single drop-down command button that gathers the four visibility toggles under one ribbon
     * entry.
     */
    private JCommandButton visibilityButton;
    private JCyrizoComboBox _textFont;
    private JSpinner _fontSize;
    private AttachToChooserComboBox _attachComboBox;
    private JCommandButton editText;

    private IModel _model;
    /**
     * The text object being edited. Only `init` sets it, and every listener reads it later on the
     * JavaFX thread.
     */
    private IText _text;
    /**
     * The scene is taken from the panel and is used here only to list the font families it offers.
     */
    private IFXAnimationScene _fxAnimationScene;
    
    private static ResourceBundle TextBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/textPropertiesTask");

    /**
     * This label bundle is shared with other animation object bands. Being static, it is already
     * loaded when the constructor passes the band title to `super`.
     */
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public TextValuesBand(final IAnimationPanel animationPanel, final IModel model) {
        super(Bundle.getString("Values_Band_Title"));
        _model = model;

        _fxAnimationScene = animationPanel.getAnimationScene();
        colorPicker = new ColorPickerComboBox();
        isPropertyValueVisible = new PropertyValueVisibleButton();
        _isPropertyNameVisible = new PropertyNameVisibleButton();
        _isAxesVisible = new AxesVisibleButton();
        _isProjectionLinesVisible = new ProjectionLinesVisibleButton();

        visibilityButton = new VisibilityCommandButton(isPropertyValueVisible,
                                                       _isPropertyNameVisible,
                                                       _isAxesVisible,
                                                       _isProjectionLinesVisible);

        // With the no-reduction policy the band keeps its full layout instead of collapsing to
        // smaller forms when the ribbon gets narrow.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));

        nameTextField = new JNameTextField();
        situationPickerWrapper = new AnimationComponentSituationPickerWrapper(model);
        _fontSize = new JSpinner();
        _textFont = new JCyrizoComboBox();
        _attachComboBox = new AttachToChooserComboBox(animationPanel);
        // The prototype value sizes the closed combo to the width of that one string instead of
        // measuring every font name. The Substance client property lets the open popup widen to
        // fit its widest entry.
        _textFont.setPrototypeDisplayValue("Times New Roman");
        _textFont.putClientProperty(SubstanceLookAndFeel.COMBO_POPUP_PROTOTYPE, new WidestComboPopupPrototype());
        editText = new JCommandButton(TextBundle.getString("Edit_Button_Label"), //NON-NLS
                                      new ResizableBufferedImage16(AnimationObjectResource.instance().getEdit16Image()));

           // Fonts are added before `setupListeners` attaches the font listener, so any selection
           // event raised while the list is filled never reaches it. Layout comes last, once every
           // control exists.
           initializeTextFonts();
        setupListeners();
        localizeLabels();
        layoutComponents();
        
    }

    /**
     * Adds each family name the scene reports to the font combo, in the order the scene returns
     * them.
     */
    private void initializeTextFonts() {
        for (String fontFamily : _fxAnimationScene.getAvailableFontFamilies())
            _textFont.addItem(fontFamily);
    }

    private void setupListeners() {
        colorPicker.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The control is read inside `run`, on the JavaFX thread when the task executes,
                // not when the Swing event fired. If several changes queue up quickly, each queued
                // task may write whatever value is current at that moment.
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        _text.setColor(colorPicker.getSelectedColor());
                    }
                });
            }
        });
        // The whole field text replaces the text's name each time the field reports a change.
        nameTextField.addTextFieldChangeListener(new ITextFieldChangeListener() {
            @Override
            public void textFieldChanged(JTextField textField) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        _text.setName(nameTextField.getText());
                    }
                });
            }
        });

        situationPickerWrapper.getSituationPicker().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // The situation is re-read from the picker inside the wrapper at run time,
                        // the same picker that `init` loads.
                        _text.setSituation(situationPickerWrapper.getSituationPicker().getSelectedSituation());
                    }
                });
            }
        });

        _isAxesVisible.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // The toggle state comes from the button's action model, which is also the
                        // model `init` sets. Programmatic and user changes therefore share one
                        // source.
                        _text.setIsAxesVisible(_isAxesVisible.getActionModel().isSelected());
                    }
                });
            }
        });

        _isPropertyNameVisible.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        _text.setIsPropertyNameVisible(_isPropertyNameVisible.getActionModel().isSelected());
                    }
                });
            }
        });

        isPropertyValueVisible.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        _text.setIsPropertyValueVisible(isPropertyValueVisible.getActionModel().isSelected());
                    }
                });
            }
        });

        _isProjectionLinesVisible.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        _text.setIsProjectionLinesVisible(_isProjectionLinesVisible.getActionModel().isSelected());
                    }
                });
            }
        });

        // The spinner uses the default model, which holds `Integer` values; the cast in `run`
        // depends on that.
        _fontSize.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        _text.setFontSize((Integer)_fontSize.getValue());
                    }
                });
            }
        });

        _attachComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // Attaches the text to whatever component the chooser currently has
                        // selected.
                        _text.attachToComponent(_attachComboBox.getSelectedComponent());
                    }
                });
            }
        });

        _textFont.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // The cast to `String` holds because every item was added from the scene's
                        // family names.
                        _text.setFontFamily((String)_textFont.getSelectedItem());
                    }
                });
            }
        });

        // This button carries no value; it only asks the bound text to start its own editing on
        // the JavaFX thread.
        editText.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        _text.edit();
                    }
                });
            }
        });
    }

    /**
     * Lays out the band in order: name, color and situation first. Each `startGroup` then opens a
     * new section, for the edit and visibility buttons, then the font and size, then the attach
     * chooser.
     */
    private void layoutComponents() {
        addRibbonComponent(new JRibbonComponent(nameTextField));
        JRibbonComponent ribbonComponent = new JRibbonComponent(colorPicker);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);
        // The situation wrapper is already a ribbon component, so it is added directly rather than
        // wrapped like the other controls.
        ribbonComponent = situationPickerWrapper;
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);
        startGroup();
        addCommandButton(editText, RibbonElementPriority.MEDIUM);
        addCommandButton(visibilityButton, RibbonElementPriority.MEDIUM);
        startGroup();
        // A null icon plus a caption from the text bundle gives the font combo a text label.
        addRibbonComponent(new JRibbonComponent(null, TextBundle.getString("Font_Label"), _textFont));
        ribbonComponent = new JRibbonComponent(null, TextBundle.getString("Font_Size"), _fontSize);
        // Trailing alignment pins the size spinner to the right edge of its row.
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.TRAILING);
        addRibbonComponent(ribbonComponent);
        startGroup();
        addRibbonComponent(new JRibbonComponent(null, Bundle.getString("Attach_To_Label"), _attachComboBox));
    }

    private void localizeLabels() {
    }

    /**
     * Binds `text` and loads its values into every control. `_text` is assigned first, so any
     * listener that fires while the controls are being set already targets the new object.
     */
    public void init(IText text) {
        _text = text;
        colorPicker.setSelectedColor(_text.getColor());
        nameTextField.setText(_text.getName());
        situationPickerWrapper.getSituationPicker().init(_text.getSituation());
        _isAxesVisible.getActionModel().setSelected(_text.getIsAxesVisible());
        _isPropertyNameVisible.getActionModel().setSelected(_text.getIsPropertyNameVisible());
        isPropertyValueVisible.getActionModel().setSelected(_text.getIsPropertyValueVisible());
        _isProjectionLinesVisible.getActionModel().setSelected(_text.getIsProjectionLinesVisible());
        // `JSpinner` fires its change listeners when the new value differs from the old one.
        // Loading a text can therefore queue a write of that same size back to it.
        _fontSize.setValue(_text.getFontSize());
        // The chooser receives the text itself, not an attach target read from it.
        _attachComboBox.setComponent(_text);
        _textFont.setSelectedItem(_text.getFontFamily());
    }
}
