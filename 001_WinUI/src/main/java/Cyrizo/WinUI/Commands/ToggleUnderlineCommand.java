package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Notes.INotesUI;

/**
 * Toggles underline on the notes' selection and gives the focus back to the notes.
 */
public class ToggleUnderlineCommand implements ICommand {
    INotesUI _notesUI;

    public ToggleUnderlineCommand(INotesUI notesUI) {
        _notesUI = notesUI;
    }

    @Override
    public void execute() {
        _notesUI.toggleUnderline();
        _notesUI.setFocus();
    }
}
