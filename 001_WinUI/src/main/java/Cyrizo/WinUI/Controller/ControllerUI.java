/*
 * Builds a two-row panel whose buttons forward each press to the model's controller, with three
 * number fields and a label for the independent variable underneath. Values flow both ways: a
 * value committed in a field is sent to the controller, and controller callbacks rewrite the
 * fields. While refreshFields writes them, _isRefreshing is set, so the field listeners do not
 * send the same values back. Iteration callbacks from the calculation engine update only the value
 * label. Listeners are registered once every component exists, and the panel then starts with the
 * current values shown, Play enabled and Pause disabled.
 */
package Cyrizo.WinUI.Controller;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.JCyrizoNumberTextField;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import cyrizo.core.controller.IController;
import cyrizo.core.controller.IControllerListener;
import cyrizo.core.model.IModel;
import cyrizo.core.model.engine.ICalculationEngine;
import cyrizo.core.model.engine.ICalculationEngineIterationChangedListener;
import cyrizo.core.model.engine.Value;

/**
 * Runs the model: Play, Pause, Step, Replay and Reset buttons, the independent variable's
 * minimum, maximum and step, and its current value. It follows the controller's callbacks.
 */
public class ControllerUI extends JPanel implements IControllerListener, ICalculationEngineIterationChangedListener {
    /**
     * Shared by every instance and loaded once, when the class initializes; it supplies the button
     * texts and the four field captions.
     */
    static ResourceBundle ControllerBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/controller");

    IModel _model;
    IController _controller;
    JButton _playButton;
    JButton _pauseButton;
    JButton _stepButton;
    JButton _replayButton;
    JButton _resetButton;
    JCyrizoNumberTextField _minimumField;
    JCyrizoNumberTextField _maximumField;
    JCyrizoNumberTextField _stepField;
    JLabel _independentValueLabel;
    /**
     * True only while refreshFields writes the three fields; the field listeners skip the
     * controller while it is set.
     */
    boolean _isRefreshing;

    public ControllerUI(IModel model) {
        _model = model;
        // The controller is read once here and kept; every button and field talks to this same
        // object.
        _controller = model.getController();

        _playButton = createButton("Play");
        _pauseButton = createButton("Pause");
        _stepButton = createButton("Step");
        _replayButton = createButton("Replay");
        _resetButton = createButton("Reset");
        _playButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _controller.play();
            }
        });
        _pauseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _controller.pause();
            }
        });
        _stepButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _controller.step();
            }
        });
        _replayButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _controller.replay();
            }
        });
        _resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _controller.reset();
            }
        });

        // Each field is given the model; the label below starts empty until
        // refreshIndependentValue fills it.
        _minimumField = new JCyrizoNumberTextField(model);
        _maximumField = new JCyrizoNumberTextField(model);
        _stepField = new JCyrizoNumberTextField(model);
        _independentValueLabel = new JLabel();
        // A value the user commits goes to the controller; the values shown from the controller
        // are not sent back.
        _minimumField.addPropertyChangeListener("value", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // The new value is read as a Number and passed on as a double, so the field must
                // hold a numeric value when it fires.
                if (!_isRefreshing)
                    _controller.setMinIndependentValue(((Number) evt.getNewValue()).doubleValue());
            }
        });
        _maximumField.addPropertyChangeListener("value", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (!_isRefreshing)
                    _controller.setMaxIndependentValue(((Number) evt.getNewValue()).doubleValue());
            }
        });
        _stepField.addPropertyChangeListener("value", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (!_isRefreshing)
                    _controller.setStep(((Number) evt.getNewValue()).doubleValue());
            }
        });

        // One row of five equal cells, so the buttons share the width evenly in the order they are
        // added.
        JPanel buttonsPanel = new JPanel(new GridLayout(1, 5));
        buttonsPanel.add(_playButton);
        buttonsPanel.add(_pauseButton);
        buttonsPanel.add(_stepButton);
        buttonsPanel.add(_replayButton);
        buttonsPanel.add(_resetButton);
        // Two rows of four cells with a 4 pixel horizontal gap: the four captions fill the first
        // row and the four components fill the second, so each caption sits directly above its
        // field and the value caption above the value label.
        JPanel fieldsPanel = new JPanel(new GridLayout(2, 4, 4, 0));
        fieldsPanel.add(new JLabel(ControllerBundle.getString("Minimum_Label")));
        fieldsPanel.add(new JLabel(ControllerBundle.getString("Maximum_Label")));
        fieldsPanel.add(new JLabel(ControllerBundle.getString("Step_Label")));
        fieldsPanel.add(new JLabel(ControllerBundle.getString("Value_Label")));
        fieldsPanel.add(_minimumField);
        fieldsPanel.add(_maximumField);
        fieldsPanel.add(_stepField);
        fieldsPanel.add(_independentValueLabel);
        // The button row and the fields block stack in two rows of equal height.
        setLayout(new GridLayout(2, 1));
        add(buttonsPanel);
        add(fieldsPanel);

        // Registration comes after every component exists, because the callbacks immediately touch
        // the buttons, fields and label.
        _controller.addListener(this);
        _model.getCalculationEngine().addIterationChangedListener(this);
        // Shows the controller's current minimum, maximum and step along with the current value
        // before any callback arrives.
        refreshFields();
        setPlaying(false);
    }

    private JButton createButton(String name) {
        // For example, createButton("Play") looks up "Play_Button_Label"; a missing key makes
        // getString throw MissingResourceException.
        return new JButton(ControllerBundle.getString(name + "_Button_Label"));
    }

    private void refreshFields() {
        // Set before the three setValue calls so the "value" listeners treat these writes as
        // display only and do not call the controller's setters.
        _isRefreshing = true;
        _minimumField.setValue(_controller.getMinIndependentValue());
        _maximumField.setValue(_controller.getMaxIndependentValue());
        _stepField.setValue(_controller.getStep());
        _isRefreshing = false;
        // Called after the flag is cleared, because it writes only the label, which has no
        // listener.
        refreshIndependentValue();
    }

    private void refreshIndependentValue() {
        ICalculationEngine engine = _model.getCalculationEngine();
        // Produces "name = value", for example "t = " followed by the engine's current value
        // formatted with the model's decimal places and exponential threshold.
        _independentValueLabel.setText(engine.getIndependentName() + " = "
                + Value.format(engine.getIndependentValue(), _model.getDecimalPlaces(), _model.getExponentialThreshold()));
    }

    /**
     * Play is offered while the run is stopped, Pause while it plays.
     */
    private void setPlaying(boolean isPlaying) {
        // The two buttons are always in opposite states, so only one of Play and Pause can be
        // pressed at a time.
        _playButton.setEnabled(!isPlaying);
        _pauseButton.setEnabled(isPlaying);
    }

    /**
     * Every iteration changes only the independent value, so only the label is rewritten here.
     */
    public void calculationEngineIterationChanged() {
        refreshIndependentValue();
    }

    /**
     * Empty handlers: nothing this panel shows depends on these events.
     */
    public void controllerStarted() { }

    public void controllerPlayed() {
        setPlaying(true);
    }

    public void controllerBeforeOneStepPlayed() { }

    public void controllerOneStepPlayed() { }

    public void controllerPaused() {
        setPlaying(false);
    }

    /**
     * Reaching the end or halting leaves the run stopped, so Play is offered again.
     */
    public void controllerEndReached() {
        setPlaying(false);
    }

    public void controllerHalted() {
        setPlaying(false);
    }

    /**
     * Reset stops the run and can change the engine's independent value, so the label is read
     * again as well.
     */
    public void controllerReset() {
        setPlaying(false);
        refreshIndependentValue();
    }

    public void controllerReplayed() { }

    /**
     * Any one of the three settings changing rewrites all three fields, under the refresh flag.
     */
    public void controllerStepChanged() {
        refreshFields();
    }

    public void controllerMinIndependentValueChanged() {
        refreshFields();
    }

    public void controllerMaxIndependentValueChanged() {
        refreshFields();
    }

    public void controllerAutoPlayChanged() { }
}
