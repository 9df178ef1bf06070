/*
 * Builds a Swing grid that edits the value of each term in each numbered situation. Row 0 holds
 * "Case n" header labels from column 2 onward. Each addVariable call appends a row with a
 * SituationFreeSelector, a "name = " label and one number field per situation. Each field wraps a
 * PropertyProxy fixed to its situation and iteration 0. Typed values are written to the proxy and
 * mark the IStatefull changed, while proxy changes are pushed back into the field under a guard
 * flag. Fields are disabled when the controller plays and re-enabled on reset. removeAllVariables
 * clears every row except the header and detaches each field's listeners.
 */
package Cyrizo.WinUI.Cases;

import Cyrizo.WinUI.Animator.Controls.ColorIcon;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.SituationPickerComboBox;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.UI.JCyrizoNumberTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import cyrizo.core.IStatefull;
import cyrizo.core.animator.IPropertyListener;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.controller.IController;
import cyrizo.core.controller.IControllerListener;
import cyrizo.core.model.IModel;
import cyrizo.core.model.engine.ICalculationEngine;

public class VariableSituationComponent {

    private JPanel _topPanel;

    /**
     * Field backgrounds index SITUATION_COLORS by situation number minus one, so the ten entries
     * cover situations 1 to 10. The array copies these values at class initialisation, so later
     * reassigning a field does not change it.
     */
    public static Color SITUATION0_COLOR = CyrizoColorPallete.ORANGE;
    public static Color SITUATION1_COLOR = CyrizoColorPallete.GREEN;
    public static Color SITUATION2_COLOR = CyrizoColorPallete.CYAN;
    public static Color SITUATION3_COLOR = CyrizoColorPallete.BLUE;
    public static Color SITUATION4_COLOR = CyrizoColorPallete.PINK;
    public static Color SITUATION5_COLOR = CyrizoColorPallete.YELLOW;
    public static Color SITUATION6_COLOR = CyrizoColorPallete.RED;
    public static Color SITUATION7_COLOR = CyrizoColorPallete.PURPLE;
    public static Color SITUATION8_COLOR = CyrizoColorPallete.GRAY;
    public static Color SITUATION9_COLOR = CyrizoColorPallete.DARK_GRAY;
    public static final Color[] SITUATION_COLORS = {SITUATION0_COLOR, SITUATION1_COLOR, SITUATION2_COLOR, SITUATION3_COLOR,
            SITUATION4_COLOR, SITUATION5_COLOR, SITUATION6_COLOR, SITUATION7_COLOR, SITUATION8_COLOR, SITUATION9_COLOR};


    /**
     * Size of every header label and number cell, 50 by 25 pixels.
     */
    public static final Dimension SITUATION_TEXTFIELD_DIMENSION = new Dimension(50, 25);

    private int _situationCount;

    static ResourceBundle ParametersAndInConditionsBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/parametersAndInConditionsTask");

    private LinkedList<SituationTextField> _situationTextFields = new LinkedList<SituationTextField>();

    /**
     * Rows added so far. Row r of the grid is variable r-1, because row 0 is the header.
     */
    int _variableCount = 0;

    /**
     * Header labels are kept here so that removeAllVariables can leave them in place.
     */
    private HashSet<JComponent> _headerComponents = new HashSet<JComponent>();

    /**
     * Told of each value typed in the grid, as a change of the document.
     */
    private IStatefull _statefull;

    public VariableSituationComponent(int situationCount, IStatefull statefull){
        _situationCount = situationCount;
        _statefull = statefull;
        GridBagLayout layout = new GridBagLayout();

        _topPanel = new JPanel(layout);
        _topPanel.setOpaque(false);

        // The minimum size is one cell per situation plus one, over two rows. With 3 situations
        // that is 200 by 50.
        _topPanel.setMinimumSize(new Dimension((SITUATION_TEXTFIELD_DIMENSION.width * (_situationCount + 1)), SITUATION_TEXTFIELD_DIMENSION.height * 2));

        insertSituationLabels(_topPanel);
    }

    private void insertSituationLabels(JPanel topPanel) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.insets = new Insets(0, 0, 2, 0);

        for(int i = 0; i < _situationCount; ++i){
            // The situation number is 1-based and appended to the bundle text with no separator.
            JLabel situationLabel = new JLabel(ParametersAndInConditionsBundle.getString("Case") + (i + 1));

            // The icon colour comes from the combo box's map, keyed by the 0-based index.
            ColorIcon colorIcon = new ColorIcon(SituationPickerComboBox.SITUATION_NUMBER_TO_COLOR.get(i));
            colorIcon.setSize(10);

            situationLabel.setIcon(colorIcon);
            situationLabel.setForeground(Color.BLACK);

            situationLabel.setFont(new Font(situationLabel.getFont().getName(), Font.PLAIN, 9));
            situationLabel.setSize(SITUATION_TEXTFIELD_DIMENSION);
            situationLabel.setMaximumSize(SITUATION_TEXTFIELD_DIMENSION);
            situationLabel.setMinimumSize(SITUATION_TEXTFIELD_DIMENSION);
            situationLabel.setHorizontalAlignment(SwingConstants.CENTER);
            // The header starts at column 2 because variable rows use columns 0 and 1 for the
            // selector and the name label.
            constraints.gridx = i + 2;
            topPanel.add(situationLabel, constraints);

            _headerComponents.add(situationLabel);
        }
    }

    public void addVariable(String termName, IModel model){
        JLabel termNameLabel = new JLabel(termName + " = ");
        termNameLabel.setFont(new Font(termNameLabel.getFont().getName(), Font.ITALIC, 11));
        termNameLabel.setHorizontalAlignment(SwingConstants.RIGHT);

        // Incremented once per cell, giving column 0 for the selector, 1 for the name, and 2 to
        // situationCount+1 for the fields, which lines up with the header.
        int colNumber = 0;

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = colNumber++;
        constraints.gridy = _variableCount + 1;
        _topPanel.add(new SituationFreeSelector(model, termName), constraints);

        constraints.gridx = colNumber++;
        constraints.insets = new Insets(0, 8, 0, 0);
        _topPanel.add(termNameLabel, constraints);
        // The 8-pixel left gap applies only to the name label and is reset before the fields are
        // added.
        constraints.insets = new Insets(0, 0, 0, 0);

        // Situations are numbered from 1 here and converted to 0-based inside SituationTextField.
        for(int i = 1; i <= _situationCount; ++i){
            constraints.gridx = colNumber++;

            addSituationTextField(i, termName, _topPanel, model, constraints);
        }

        _variableCount++;
    }

    private void addSituationTextField(int situationNumber, String termName, JPanel topPanel, IModel model, GridBagConstraints constraints) {
        SituationTextField situationTextField = new SituationTextField(termName, situationNumber, model);

        situationTextField.setPreferredSize(SITUATION_TEXTFIELD_DIMENSION);

        situationTextField.setEnabled(true);

        // Kept so that removeAllVariables can detach each field from its proxy and controller.
        _situationTextFields.add(situationTextField);

        topPanel.add(situationTextField, constraints);
    }

    public JComponent getJComponentRepresentation(){
        return _topPanel;
    }

    public void removeAllVariables(){
        _variableCount = 0;

        // This iterates over the array that getComponents returned, so removing components inside
        // the loop does not disturb the iteration.
        for(Component c : _topPanel.getComponents()){
            if(!_headerComponents.contains(c)){
                _topPanel.remove(c);
            }
        }

        // Removed fields would otherwise keep receiving proxy and controller events.
        for(SituationTextField f : _situationTextFields){
            f.removeListeners();
        }
        _situationTextFields.clear();
    }

    private class SituationTextField extends JCyrizoNumberTextField implements IPropertyListener,
                                                                                 IControllerListener
    {
        PropertyProxy _term;

        int _situation;

        IModel _model;

        /**
         * True only while propertyChanged pushes a proxy value into the field, so that this change
         * is not written back to the proxy.
         */
        private boolean _isBeingSet = false;

        public SituationTextField(String termName, int situation, IModel model){
            super(model);

            this.setHorizontalAlignment(SwingConstants.RIGHT);

            ICalculationEngine calculationEngine = model.getCalculationEngine();

            IController controller = model.getController();

            controller.addListener(this);

            _term = new PropertyProxy(termName, calculationEngine);
            // The proxy takes a 0-based situation and always reads iteration 0.
            _term.setSituation(situation - 1);
            _term.setIteration(0);
            _term.addListener(this);

            _model = model;

            // The field is filled before the value listener is added at the bottom of the
            // constructor, so this first value is neither written back nor counted as a change. A
            // ParseException from commitEdit becomes a RuntimeException.
            setValue(_term.getValue());

            try {
                commitEdit();
            }
            catch (ParseException e) {
                throw new RuntimeException("Error parsing Property value");
            }

            setSize(SITUATION_TEXTFIELD_DIMENSION);
            setMaximumSize(SITUATION_TEXTFIELD_DIMENSION);
            setMinimumSize(SITUATION_TEXTFIELD_DIMENSION);

            // The background index is the situation number minus one, the same convention as the
            // proxy.
            this.setBackground(SITUATION_COLORS[situation - 1]);

            this.addPropertyChangeListener("value", new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    // Only user edits reach the proxy and mark the document changed. The field's
                    // value is expected to be a Number.
                    if(!_isBeingSet) {
                        _term.setValue(((Number) getValue()).doubleValue());
                        _statefull.setChanged(true);
                    }
                }
            });
        }

        /**
         * Raises the guard flag around setValue so the value listener skips the write-back.
         */
        public void propertyChanged() {
            _isBeingSet = true;

            setValue(_term.getValue());

            _isBeingSet = false;
        }

        public void propertyNameChanged() {
        }

        public void fixedChanged() { }

        /**
         * A controller reset makes the field editable again after controllerPlayed disabled it.
         */
        public void controllerReset() {
            setEnabled(true);
        }

        public void controllerEndReached() { }

        public void controllerMinIndependentValueChanged() { }

        public void controllerMaxIndependentValueChanged() { }

        public void controllerStepChanged() { }

        public void controllerPlayed() {
            setEnabled(false);
        }

        public void controllerOneStepPlayed() { }

        public void controllerPaused() { }

        public void controllerReplayed() { }

        public void controllerHalted() { }

        public void controllerBeforeOneStepPlayed() { }

        public void controllerStarted() { }

        public void controllerAutoPlayChanged() { }

        /**
         * Must be called before the field is discarded. removeAllVariables does this for every
         * field it created.
         */
        public void removeListeners() {
            _term.removeListener(this);

            _model.getController().removeListener(this);
        }
    }
}
