/*
 * Wraps a notes panel built from the model inside an opaque Swing panel and forwards every text,
 * formatting, focus and changed-flag call to that inner panel. Callers working through INotesUI
 * therefore never handle the inner panel directly, and all state lives in it.
 */
package Cyrizo.WinUI.Notes;

import java.awt.GridLayout;

import javax.swing.JPanel;

import cyrizo.core.model.IModel;

public class NotesUI extends JPanel implements INotesUI
{
    private NotesPanel _notesPanel;

    public NotesUI(IModel model)
    {
        setOpaque(true);
        // A 1x1 grid makes the single inner component fill the whole panel and resize with it.
        setLayout(new GridLayout(1, 1));

        _notesPanel = new NotesPanel(model);

        add(_notesPanel.getJComponent());
    }

    public String getText()
    {
        return _notesPanel.getText();
    }

    public void toggleUnderline()
    {

        _notesPanel.toggleUnderline();
    }

    public void toggleBold()
    {
        _notesPanel.toggleBold();
    }

    public void toggleItalic()
    {
        _notesPanel.toggleItalic();
    }

    public void setText(String text)
    {
        _notesPanel.setText(text);
    }

    public void setFocus()
    {
        _notesPanel.setFocus();
    }

    public void clear()
    {
        _notesPanel.clear();
    }

    public boolean getChanged()
    {
        return _notesPanel.getChanged();
    }

    /**
     * The changed flag is the one NotesPersister clears after a save or load.
     */
    public void setChanged(boolean changed)
    {
        _notesPanel.setChanged(changed);
    }
}
