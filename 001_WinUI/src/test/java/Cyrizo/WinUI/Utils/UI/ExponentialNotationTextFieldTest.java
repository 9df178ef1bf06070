/*
 * Checks that the exponential field shows values with the model's decimal places, keeps the
 * unrounded value when the shown text is committed, reads typed exponential text, and keeps the
 * last value when parsing fails. It also checks that the combo box tells number strings from names
 * and from null.
 */
package Cyrizo.WinUI.Utils.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;

import cyrizo.core.model.Model;

import org.junit.Test;

public class ExponentialNotationTextFieldTest {

    @Test
    public void theFieldShowsTheModelsFormatAndReadsExponentialNotation() throws Exception {
        Model model = new Model();
        ExponentialNotationTextField field = new ExponentialNotationTextField(model);
        field.setValue(1234.5678);
        // With the default of two decimal places, 1234.5678 shows as 1.23E3. Once
        // setDecimalPlaces(1) is called, the field redraws as 1.2E3 without being given a new
        // value.
        assertEquals("1.23E3", field.getText());

        // Committing the shown text keeps the value unrounded.
        field.commitEdit();
        assertEquals(1234.5678, (Double) field.getValue(), 0);

        model.setDecimalPlaces(1);
        assertEquals("1.2E3", field.getText());

        field.setText("1.5e3");
        field.commitEdit();
        assertEquals(1500.0, (Double) field.getValue(), 0);

        // Text that is not a number makes commitEdit throw, and the value stays at 1500.
        field.setText("x1");
        try {
            field.commitEdit();
            fail();
        } catch (ParseException e) {
            assertEquals(1500.0, (Double) field.getValue(), 0);
        }
    }

    @Test
    public void aComboBoxTellsNumbersFromTermNames() {
        JCyrizoComboBox comboBox = new JCyrizoComboBox();
        comboBox.setEditable(true);
        comboBox.setSelectedItem("-2.5E-1");
        assertTrue(comboBox.isSelectedValueADouble());
        comboBox.setSelectedItem("x");
        assertFalse(comboBox.isSelectedValueADouble());
        comboBox.setSelectedItem(null);
        assertFalse(comboBox.isSelectedValueADouble());
    }
}
