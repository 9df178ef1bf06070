/*
 * Drives the notes frame on the Swing event thread. The first test selects a word, applies bold,
 * italic and underline through the ribbon commands, checks the resulting HTML and the changed
 * flag, then toggles bold off again. The second test checks that typing sets the changed flag and
 * that clear removes the text and resets the flag.
 */
package Cyrizo.WinUI.Notes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Commands.ToggleBoldCommand;
import Cyrizo.WinUI.Commands.ToggleItalicCommand;
import Cyrizo.WinUI.Commands.ToggleUnderlineCommand;
import Cyrizo.WinUI.InternalFrames.NotesInternalFrame;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

import org.junit.Test;

public class NotesPanelTest {

    @Test
    public void theRibbonCommandsFormatTheSelectionAndMarkTheNotesChanged() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                NotesInternalFrame frame = new NotesInternalFrame(null);
                INotesUI notesUI = frame.getNotesUI();
                notesUI.setText("<html><body>one two three</body></html>");
                // The flag is reset after loading the text, so the later assertTrue can only pass
                // because of the commands.
                frame.setChanged(false);
                // The pane is reached as the view of the scroll pane that is the panel's first
                // component, so this cast chain depends on that layout.
                JTextPane pane = (JTextPane) ((JScrollPane) ((JPanel) notesUI).getComponent(0)).getViewport().getView();
                int start;
                try {
                    // The offset comes from the document's plain text, without the HTML tags,
                    // which is the same offset space that select uses.
                    start = pane.getDocument().getText(0, pane.getDocument().getLength()).indexOf("two");
                } catch (BadLocationException e) {
                    throw new RuntimeException(e);
                }
                pane.select(start, start + 3);

                new ToggleBoldCommand(notesUI).execute();
                new ToggleItalicCommand(notesUI).execute();
                new ToggleUnderlineCommand(notesUI).execute();
                String text = notesUI.getText();
                // The three tags may nest in any order, so the pattern allows b, i or u at each
                // level around the word.
                assertTrue(text, text.matches("(?s).*one <[biu]><[biu]><[biu]>two</[biu]></[biu]></[biu]> three.*"));
                assertTrue(text.contains("<b>") && text.contains("<i>") && text.contains("<u>"));
                assertTrue(frame.getChanged());

                // A second press takes the style off again.
                new ToggleBoldCommand(notesUI).execute();
                assertFalse(notesUI.getText().contains("<b>"));
            }
        });
    }

    @Test
    public void typingMarksTheNotesChangedAndClearEmptiesThem() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                NotesInternalFrame frame = new NotesInternalFrame(null);
                INotesUI notesUI = frame.getNotesUI();
                JTextPane pane = (JTextPane) ((JScrollPane) ((JPanel) notesUI).getComponent(0)).getViewport().getView();
                assertFalse(frame.getChanged());
                pane.replaceSelection("typed");
                assertTrue(frame.getChanged());

                frame.clear();
                assertFalse(notesUI.getText().contains("typed"));
                assertFalse(frame.getChanged());
            }
        });
    }
}
