/*
 * Ribbon band that edits a variable indicator: its color, situation, font size, name visibility
 * and the numeric value of its bound property. The constructor creates the controls, attaches
 * listeners, sets the checkbox caption and lays the controls out in two groups. `init` binds an
 * indicator and loads its values into the controls. From then on, each control change is sent
 * through `Platform.runLater` and applied to that indicator on the JavaFX thread, so `init` has to
 * come before any user edit.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control.Variable;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.AnimationComponentSituationPickerWrapper;
import Cyrizo.WinUI.Animator.AnimationComponent.IVariableIndicator;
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

public class VariableIndicatorValuesBand extends ExtendedRibbonBand {
    private ColorPickerComboBox colorPicker;
    private AnimationComponentSituationPickerWrapper situationPickerWrapper;
    private JCyrizoCheckBox isPropertyNameVisible;
    private PropertyPicker propertyPicker;
    private JSpinner fontSize;
    private ExponentialNotationTextField variableValueField;

    /**
     * The model is handed to the value field at construction and to the property picker on every
     * `init`.
     */
    private IModel model;
    /**
     * The indicator being edited. Only `init` assigns it, and all listeners read it when their
     * queued task runs.
     */
    private IVariableIndicator variable;

    private static ResourceBundle VariableBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/variablePropertiesTask");

    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public VariableIndicatorValuesBand(IAnimationPanel animationPanel, IModel model) {
        super(Bundle.getString("Values_Band_Title"));
        this.model = model;
        
        colorPicker = new ColorPickerComboBox();
        isPropertyNameVisible = new JCyrizoCheckBox();

        situationPickerWrapper = new AnimationComponentSituationPickerWrapper(model);

        propertyPicker = new PropertyPicker();
        fontSize = new JSpinner();
        // The value field is built with the model and shows the bound property's value in
        // exponential notation.
        variableValueField = new ExponentialNotationTextField(model);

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
                        // The checkbox is read at run time on the JavaFX thread, not at the moment
                        // it was clicked.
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
                        // Relies on the default `JSpinner` model, whose values are `Integer`.
                        variable.setFontSize((Integer) fontSize.getValue());
                    }
                });
                                              
            }
        });

        // This listens to the field's `"value"` property instead of its action events. `init`
        // calls `setValue` on this field, so loading an indicator may queue a write of the same
        // value back to its property.
        variableValueField.addPropertyChangeListener("value", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        // The field's value is read as a `Number` and widened to `double`; for
                        // example, an `Integer` of 3 becomes 3.0 before it is stored.
                        variable.getProperty().setValue(((Number) variableValueField.getValue()).doubleValue());
                    }
                });
                                                      
            }
        });
    }

    /**
     * First group: color, situation and font size. After `startGroup`: the property picker, the
     * labeled value field and the name checkbox.
     */
    private void layoutComponents() {
        JRibbonComponent ribbonComponent = new JRibbonComponent(colorPicker);
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);
        // The wrapper is itself a ribbon component, so it is added without another wrapper.
        ribbonComponent = situationPickerWrapper;
        ribbonComponent.setHorizontalAlignment(HorizontalAlignment.FILL);
        addRibbonComponent(ribbonComponent);
        addRibbonComponent(new JRibbonComponent(fontSize));

        startGroup();
        addRibbonComponent(new JRibbonComponent(propertyPicker));
        addRibbonComponent(new JRibbonComponent(null, VariableBundle.getString("Value_Label"), variableValueField));
        addRibbonComponent(new JRibbonComponent(isPropertyNameVisible));
    }

    private void localizeLabels() {
        isPropertyNameVisible.setText(VariableBundle.getString("Enable_Variable_Name"));
    }

    /**
     * Assigns the indicator before touching any control, so listeners raised while loading already
     * point at it. The value field is set last, from the same property the picker was given.
     */
    public void init(IVariableIndicator variable) {
        this.variable = variable;
        colorPicker.setSelectedColor(this.variable.getColor());
        situationPickerWrapper.getSituationPicker().init(this.variable.getSituation());
        isPropertyNameVisible.setSelected(this.variable.getIsPropertyNameVisible());
        // The picker is given both the model and the indicator's current property, re-initialised
        // on every bind.
        propertyPicker.init(model, this.variable.getProperty());
        fontSize.setValue(this.variable.getFontSize());
        variableValueField.setValue(this.variable.getProperty().getValue());
    }
}
