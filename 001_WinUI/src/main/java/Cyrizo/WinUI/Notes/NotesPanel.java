package Cyrizo.WinUI.Notes;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.StyledEditorKit;

import cyrizo.core.model.IModel;

/**
 * The notes editor: an HTML text pane, so the text keeps its bold, italic and underline through
 * getText and setText. Any edit of the document, styling included, marks it changed.
 */
public class NotesPanel {
    private JTextPane _textPane;
    private JScrollPane _scrollPane;
    private boolean _changed;

    private DocumentListener _documentListener = new DocumentListener() {
        public void insertUpdate(DocumentEvent e) {
            _changed = true;
        }

        public void removeUpdate(DocumentEvent e) {
            _changed = true;
        }

        public void changedUpdate(DocumentEvent e) {
            _changed = true;
        }
    };

    public NotesPanel(IModel model) {
        _textPane = new JTextPane();
        _textPane.setContentType("text/html");
        _textPane.getDocument().addDocumentListener(_documentListener);
        _scrollPane = new JScrollPane(_textPane);
        _scrollPane.setPreferredSize(new Dimension(300, 200));
    }

    public JComponent getJComponent() {
        return _scrollPane;
    }

    public String getText() {
        return _textPane.getText();
    }

    public void setText(String text) {
        _textPane.setText(text);
    }

    public void clear() {
        setText("");
    }

    public boolean getChanged() {
        return _changed;
    }

    public void setChanged(boolean changed) {
        _changed = changed;
    }

    public void toggleBold() {
        runStyleAction(new StyledEditorKit.BoldAction());
    }

    public void toggleItalic() {
        runStyleAction(new StyledEditorKit.ItalicAction());
    }

    public void toggleUnderline() {
        runStyleAction(new StyledEditorKit.UnderlineAction());
    }

    /**
     * The action styles the selection, or the text typed next when nothing is selected.
     */
    private void runStyleAction(Action action) {
        action.actionPerformed(new ActionEvent(_textPane, ActionEvent.ACTION_PERFORMED, ""));
    }

    public void setFocus() {
        _textPane.requestFocusInWindow();
    }
}
