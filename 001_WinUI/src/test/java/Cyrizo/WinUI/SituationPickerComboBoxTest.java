/*
 * Checks that choosing an index fires exactly one action event, while init shows situation 4
 * without firing any, so the count stays at 1.
 */
package Cyrizo.WinUI;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.junit.Test;

public class SituationPickerComboBoxTest {
    /**
     * Counts the action events the listener receives.
     */
    private int _actions = 0;

    @Test
    public void choosingACaseTellsTheListenersButShowingAnObjectsCaseDoesNot() {
        final SituationPickerComboBox picker = new SituationPickerComboBox();
        picker.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _actions++;
            }
        });

        picker.setSelectedIndex(1);
        assertEquals(1, picker.getSelectedSituation());
        assertEquals(1, _actions);

        picker.init(4);
        assertEquals(4, picker.getSelectedSituation());
        assertEquals(1, _actions);
    }
}
