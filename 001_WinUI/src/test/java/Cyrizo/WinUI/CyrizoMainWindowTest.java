/*
 * Starts the full main window and checks how its ribbon and desktop are assembled. It also checks
 * that the selected ribbon task follows the active inner window. find does the depth-first
 * component search. The test runs on the Swing event thread and disposes the window in finally, so
 * the window closes even when an assertion fails.
 */
package Cyrizo.WinUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.InternalFrames.ICyrizoWindow;
import Cyrizo.WinUI.InternalFrames.NotesInternalFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class CyrizoMainWindowTest {

    /**
     * Returns the first component of the given type, depth first in component order, or null when
     * there is none.
     */
    static Component find(Container container, Class<?> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component))
                return component;
            if (component instanceof Container) {
                Component found = find((Container) component, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void theStartBuildsTheWindowsAndTheRibbonFollowsTheActiveWindow() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                CyrizoMainWindow mainWindow = new CyrizoMainWindow();
                mainWindow.setVisible(true);
                try {
                    JRibbon ribbon = mainWindow.getRibbon();
                    List<String> titles = new ArrayList<String>();
                    for (int i = 0; i < ribbon.getTaskCount(); i++)
                        titles.add(ribbon.getTask(i).getTitle());
                    assertEquals("Home", titles.get(0));
                    assertTrue(titles.contains("Notes"));
                    // Every window must sit inside the desktop and have its task among the
                    // ribbon's tasks.
                    for (ICyrizoWindow window : mainWindow._windows) {
                        assertTrue(SwingUtilities.isDescendingFrom(window.getComponentRepresentation(), mainWindow._desktop));
                        assertTrue(titles.contains(window.getMainRibbonTask().getTitle()));
                    }
                    // The controller panel must be a direct child of the desktop and visible.
                    assertTrue(mainWindow._controller.getParent() == mainWindow._desktop && mainWindow._controller.isVisible());

                    NotesInternalFrame notes = null;
                    for (ICyrizoWindow window : mainWindow._windows)
                        if (window instanceof NotesInternalFrame)
                            notes = (NotesInternalFrame) window;
                    // Home is chosen first, so that selecting the notes window is what switches
                    // the ribbon to its task.
                    ribbon.setSelectedTask(ribbon.getTask(0));
                    notes.setSelected(true);
                    assertEquals(notes.getMainRibbonTask().getRibbonTask(), ribbon.getSelectedTask());

                    // After Home is chosen, a press in the active window brings its task back.
                    ribbon.setSelectedTask(ribbon.getTask(0));
                    Component text = find(notes.getComponentRepresentation(), JTextPane.class);
                    // The press is dispatched to the text pane inside the window, not to the frame
                    // itself.
                    text.dispatchEvent(new MouseEvent(text, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
                    assertEquals(notes.getMainRibbonTask().getRibbonTask(), ribbon.getSelectedTask());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    mainWindow.dispose();
                }
            }
        });
    }
}
