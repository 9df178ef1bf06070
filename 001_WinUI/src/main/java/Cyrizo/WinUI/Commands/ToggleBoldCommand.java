package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Notes.INotesUI;

/**
 * Toggles bold on the notes' selection and gives the focus back to the notes.
 */
public class ToggleBoldCommand implements ICommand {
    INotesUI _notesUI;

    public ToggleBoldCommand(INotesUI notesUI) {
        _notesUI = notesUI;
    }

    @Override
    public void execute() {
        _notesUI.toggleBold();
        _notesUI.setFocus();
    }
}
