package Cyrizo.WinUI.Utils.UI;

import javax.swing.JComboBox;

/**
 * Combo box of texts, which may be numbers or term names.
 */
public class JCyrizoComboBox extends JComboBox<String> {

    public JCyrizoComboBox() {
        super();
    }

    /**
     * True when the selected item is a text that parses as a double.
     */
    public boolean isSelectedValueADouble() {
        Object selectedItem = getSelectedItem();
        if (!(selectedItem instanceof String))
            return false;
        try {
            Double.parseDouble((String) selectedItem);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
