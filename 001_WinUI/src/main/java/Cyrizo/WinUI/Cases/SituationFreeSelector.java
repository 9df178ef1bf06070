/*
 * A check box bound to one term of the model: when built it reads from the model definition
 * whether that term takes the same value in every case, and each click writes the box's new state
 * back under the same term name.
 */
package Cyrizo.WinUI.Cases;

import Cyrizo.WinUI.LocaleInformation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;

import cyrizo.core.model.IModel;

/**
 * Marks a term as having the same value in every case.
 */
@SuppressWarnings("serial")
public class SituationFreeSelector extends JCheckBox {
    static ResourceBundle ParametersAndInConditionsBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/parametersAndInConditionsTask");

    public SituationFreeSelector(final IModel model, final String termName) {
        setOpaque(false);
        setToolTipText(ParametersAndInConditionsBundle.getString("Same_In_All_Cases"));
        // The flag is read only here, so a later change made to the model definition by other code
        // does not update the box.
        setSelected(model.getCalculationEngine().getModelDefinition().isSituationFree(termName));

        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // When a check box fires its action, isSelected already holds the new state, so
                // that state is written back unchanged.
                model.getCalculationEngine().getModelDefinition().setTermSituationFree(termName, isSelected());
            }
        });
    }
}
