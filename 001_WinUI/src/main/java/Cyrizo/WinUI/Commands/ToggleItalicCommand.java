package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Notes.INotesUI;

/**
 * Toggles italic on the notes' selection and gives the focus back to the notes.
 */
public class ToggleItalicCommand implements ICommand {
    INotesUI _notesUI;

    public ToggleItalicCommand(INotesUI notesUI) {
        _notesUI = notesUI;
    }

    @Override
    public void execute() {
        _notesUI.toggleItalic();
        _notesUI.setFocus();
    }
}
