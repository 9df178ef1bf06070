package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Notes.INotesUI;

import cyrizo.core.IStatefull;

/**
 * The notes window, saved with the document.
 */
public interface INotesInternalFrame extends ICyrizoInternalFrame, IStatefull {
    INotesUI getNotesUI();
}
