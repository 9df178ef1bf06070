/*
 * Saves and restores a notes frame's text as a "Text" string on headerNode, a field inherited from
 * the base frame persister, then clears the frame's changed flag so a just-saved or just-loaded
 * note counts as unchanged. Both save and internalLoad call the base class first, and only then
 * use headerNode.
 */
package Cyrizo.WinUI.Notes;

import Cyrizo.WinUI.FramePersister;
import Cyrizo.WinUI.InternalFrames.INotesInternalFrame;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

public class NotesPersister extends FramePersister
{
    PersistableHelper _persistableHelper = new PersistableHelper();
    INotesInternalFrame _notesInternalFrame;

    public NotesPersister(INotesInternalFrame notesInternalFrame, String
        type)
    {
        super(notesInternalFrame, type);
        _notesInternalFrame = notesInternalFrame;
    }

    public void save(Node parentNode)
    {
        super.save(parentNode);

        INotesUI notesUI = _notesInternalFrame.getNotesUI();
        _persistableHelper.saveString(headerNode, "Text", notesUI.getText());

        _notesInternalFrame.setChanged(false);
    }

    protected void internalLoad(Node parentNode, PersistanceContext context)
        {
        super.internalLoad(parentNode, context);

        // If the base load left no header node, there is no text to read, and the note's text and
        // changed flag are left as they were.
        if (headerNode == null)
        {
            return;
        }

        String text = _persistableHelper.loadString(headerNode, "Text");
        INotesUI notesUI = _notesInternalFrame.getNotesUI();
        notesUI.clear();
        notesUI.setText(text);

        _notesInternalFrame.setChanged(false);
    }
}
