package Cyrizo.WinUI.Utils.UI;

import javax.swing.JTextField;

/**
 * Notified when the user has finished changing a text field.
 */
public interface ITextFieldChangeListener {
    void textFieldChanged(JTextField textField);
}
