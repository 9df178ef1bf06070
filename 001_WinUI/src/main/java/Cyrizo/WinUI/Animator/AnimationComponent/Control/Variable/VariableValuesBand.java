/*
 * Ribbon band that edits a variable shown in an animation scene: color, situation, font size, name
 * visibility, its property's numeric value, and the component it is attached to. The constructor
 * builds the controls, wires one listener per editable control, captions the checkbox and lays out
 * three groups. `init` binds a variable and fills every control from it. Later changes are handed
 * to `Platform.runLater`, which writes them to the bound variable on the JavaFX thread, so a
 * variable must be bound before the user edits anything.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Variable;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.AnimationComponentSituationPickerWrapper;
import Cyrizo.WinUI.Animator.AnimationComponent.IVariable;
import Cyrizo.WinUI.Animator.AttachToChooserComboBox;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.PropertyPicker;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.ExponentialNotationTextField;
import Cyrizo.WinUI.Utils.UI.JCyrizoCheckBox;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javafx.application.Platform;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.HorizontalAlignment;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

public class VariableValuesBand extends ExtendedRibbonBand {
    private ColorPickerComboBox colorPicker;
    private AnimationComponentSituationPickerWrapper situationPickerWrapper;
    private JCyrizoCheckBox isPropertyNameVisible;
    private PropertyPicker propertyPicker;
    private JSpinner fontSize;
    private ExponentialNotationTextField variableValueField;
    private AttachToChooserComboBox attachComboBox;

    /**
     * Used only to initialise the property picker and the value field; the band never changes the
     * model itself.
     */
    private IModel model;
    /**
     * The variable being edited. `init` is its only writer, and every listener dereferences it
     * inside a queued task.
     */
    private IVariable variable;

    private static ResourceBundle VariableBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/variablePropertiesTask");

    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public VariableValuesBand(IAnimationPanel animationPanel, IModel model) {
        super(Bundle.getString("Values_Band_Title"));
        this.model = model;
        
        colorPicker = new ColorPickerComboBox();
        isPropertyNameVisible = new JCyrizoCheckBox();

        situationPickerWrapper = new AnimationComponentSituationPickerWrapper(model);

        propertyPicker = new PropertyPicker();
        fontSize = new JSpinner();
        variableValueField = new ExponentialNotationTextField(model);
        // The attach chooser is built from the panel, and its selection is forwarded to
        // `attachToComponent`.
        attachComboBox = new AttachToChooserComboBox(animationPanel);
        initControls();
        setupListeners();
        localizeLabels();
        layoutComponents();
    }

    private void initControls() {
    }

    private void setupListeners() {
        colorPicker.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                    // The color is read from the picker when the task runs, so the latest
                    // selection is what gets written.
                    variable.setColor(colorPicker.getSelectedColor());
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
                        variable.setSituation(situationPickerWrapper.getSituationPicker().getSelectedSituation());
                    }
                });
            }
        });

        isPropertyNameVisible.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // The checkbox state is sampled on the JavaFX thread when the task runs.
                        variable.setIsPropertyNameVisible(isPropertyNameVisible.isSelected());
                    }
                });
            }
        });

        fontSize.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // The `Integer` cast matches the default spinner model's values.
                        variable.setFontSize((Integer)fontSize.getValue());
                    }
                });
            }
        });

        // Reacts to changes of the field's `"value"` property. `setValue` in `init` can also
        // trigger it, writing the loaded value straight back to the variable's property.
        variableValueField.addPropertyChangeListener("value", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // Widens whatever `Number` the field holds to `double`; for example, a
                        // `Long` of 7 is stored as 7.0.
                        variable.getProperty().setValue(((Number)variableValueField.getValue()).doubleValue());
                    }
                });

            }
        });

        attachComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // Attaches the variable to the component currently selected in the
                        // chooser, read at run time.
                        variable.attachToComponent(attachComboBox.getSelectedComponent());
                    }
                });
            }
        });
    }

    /**
     * Three sections: color, situation and font size; then the property picker, the value field
     * with its bundle caption and the name checkbox; then the captioned attach chooser.
     */
    private void layoutComponents() {
        JRibbonComponent ribbonComponent = new JRibbonComponent(colorPicker);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);
        // The wrapper is already a ribbon component and is added as it is.
        ribbonComponent = situationPickerWrapper;
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);
        addRibbonComponent(new JRibbonComponent(fontSize));

        startGroup();
        addRibbonComponent(new JRibbonComponent(propertyPicker));
        addRibbonComponent(new JRibbonComponent(null, VariableBundle.getString("Value_Label"), variableValueField));
        addRibbonComponent(new JRibbonComponent(isPropertyNameVisible));

        startGroup();
        addRibbonComponent(new JRibbonComponent(null, Bundle.getString("Attach_To_Label"), attachComboBox));
    }

    private void localizeLabels() {
        isPropertyNameVisible.setText(VariableBundle.getString("Enable_Variable_Name"));
    }

    /**
     * Stores the variable first, then loads each control from it. Because setting the spinner or
     * the value field can fire their listeners, binding may queue writes of unchanged values back
     * to the variable.
     */
    public void init(IVariable variable) {
        this.variable = variable;
        colorPicker.setSelectedColor(this.variable.getColor());
        situationPickerWrapper.getSituationPicker().init(this.variable.getSituation());
        isPropertyNameVisible.setSelected(this.variable.getIsPropertyNameVisible());
        propertyPicker.init(model, this.variable.getProperty());
        fontSize.setValue(this.variable.getFontSize());
        variableValueField.setValue(this.variable.getProperty().getValue());
        // The chooser gets the variable itself rather than its current attach target.
        attachComboBox.setComponent(this.variable);
    }
}
