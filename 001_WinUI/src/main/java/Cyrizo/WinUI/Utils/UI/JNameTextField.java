/*
 * Turns Enter and focus loss into one notification to the listeners. _lastText holds the text from
 * when the field gained focus or from the last notification. As a result, leaving the field after
 * Enter with no further edits does not notify a second time.
 */
package Cyrizo.WinUI.Utils.UI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.JTextField;

/**
 * Text field for a name: its listeners learn of a new name on Enter, or when the field loses the
 * focus with a changed text.
 */
public class JNameTextField extends JTextField {
    Vector<ITextFieldChangeListener> _listeners;
    String _lastText;

    public JNameTextField() {
        // Ten columns set only the preferred width, not a length limit.
        super(10);
        _listeners = new Vector<ITextFieldChangeListener>();
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Enter notifies even when the text is unchanged; only focus loss compares against
                // _lastText.
                fireTextFieldChanged();
            }
        });
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                _lastText = getText();
            }

            @Override
            public void focusLost(FocusEvent e) {
                // If the field loses focus without having gained it, _lastText is null and any
                // text, even an empty one, counts as changed.
                if (!getText().equals(_lastText))
                    fireTextFieldChanged();
            }
        });
    }

    public void addTextFieldChangeListener(ITextFieldChangeListener listener) {
        _listeners.add(listener);
    }

    protected void fireTextFieldChanged() {
        _lastText = getText();
        for (ITextFieldChangeListener listener : _listeners)
            listener.textFieldChanged(this);
    }
}
