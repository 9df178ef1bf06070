/*
 * Tests saving, opening and starting a new document made of stateful windows, using a notes window
 * and the model editor. Each test builds its windows inside a desktop pane, registers them with
 * the document and runs on the Swing event thread. Files go in a JUnit temporary folder. The tests
 * check the written XML, what newDocument resets and that open restores content and frame
 * geometry, leaving the window unchanged.
 */
package Cyrizo.WinUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Cyrizo.WinUI.Editor.EditorInternalFrame;
import Cyrizo.WinUI.InternalFrames.NotesInternalFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

import cyrizo.core.CyrizoException;
import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class CyrizoDocumentTest {
    /**
     * TemporaryFolder creates a fresh directory before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    NotesInternalFrame notes;
    CyrizoDocument document;

    /**
     * Builds a notes window inside a desktop pane, so location, size and iconified state are real
     * frame properties, and registers it as the document's only stateful part.
     */
    private void createDocument() {
        JDesktopPane desktop = new JDesktopPane();
        notes = new NotesInternalFrame(null);
        desktop.add(notes.getComponentRepresentation());
        document = new CyrizoDocument(null);
        document.addStatefull(notes);
    }

    @Test
    public void saveNewAndOpenRoundTripTheNotesAndTheirFrame() throws Exception {
        final File file = folder.newFile("notes.cyz");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                createDocument();
                notes.getNotesUI().setText("<html><body><b>bold</b> plain</body></html>");
                notes.setLocation(30, 40);
                notes.setSize(310, 220);
                try {
                    // Saving into a folder that does not exist must throw, and the failed save
                    // must not record a file path.
                    document.save(new File(folder.getRoot(), "missing/notes.cyz"));
                    fail();
                } catch (CyrizoException e) {
                    assertEquals("", document.getPersistanceData().getFilePath());
                }
                document.save(file);
                // A successful save clears the changed flag.
                assertFalse(notes.getChanged());

                // The root is cyrizo with Version 10 and holds one Notes section, for the one
                // registered window.
                Element root = new XmlUtils().loadDocument(file).getDocumentElement();
                assertEquals("cyrizo", root.getNodeName());
                assertEquals("10", root.getAttribute("Version"));
                assertEquals(1, root.getElementsByTagName("Notes").getLength());

                // newDocument empties the notes text and the file path.
                document.newDocument();
                assertFalse(notes.getNotesUI().getText().contains("bold"));
                assertFalse(notes.getChanged());
                assertEquals("", document.getPersistanceData().getFilePath());

                // Moving, resizing and iconifying first lets the checks below show that open
                // restores the saved geometry and de-iconifies the frame.
                notes.setLocation(0, 0);
                notes.setSize(100, 100);
                notes.setIcon(true);
                document.open(file);
                assertTrue(notes.getNotesUI().getText().contains("<b>bold</b>"));
                assertEquals(new Point(30, 40), notes.getLocation());
                assertEquals(new Dimension(310, 220), notes.getSize());
                assertFalse(notes.isIcon());
                assertFalse(notes.getChanged());
                // open records the path of the file it read.
                assertEquals(file.getPath(), document.getPersistanceData().getFilePath());
            }
        });
    }

    @Test
    public void aMissingSectionLeavesTheWindowUnchanged() throws Exception {
        final File file = folder.newFile("empty.cyz");
        // The file holds only an empty root, so there is no notes section.
        FileWriter writer = new FileWriter(file);
        writer.write("<cyrizo/>");
        writer.close();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                createDocument();
                notes.getNotesUI().setText("<html><body>kept</body></html>");
                notes.setLocation(50, 60);
                // With no notes section, open keeps both the text and the frame's place and still
                // leaves the window unchanged.
                document.open(file);
                assertTrue(notes.getNotesUI().getText().contains("kept"));
                assertEquals(new Point(50, 60), notes.getLocation());
                assertFalse(notes.getChanged());
            }
        });
    }

    /**
     * Collects formatted fields depth first in component order, the order the grid index below
     * relies on; a field is itself a Container, so its children are searched too.
     */
    private static List<JFormattedTextField> gridFields(Container container) {
        List<JFormattedTextField> fields = new ArrayList<JFormattedTextField>();
        for (Component component : container.getComponents()) {
            if (component instanceof JFormattedTextField) fields.add((JFormattedTextField) component);
            if (component instanceof Container) fields.addAll(gridFields((Container) component));
        }
        return fields;
    }

    @Test
    public void theGridsValuesAreAChangeAndComeBackInEachCase() throws Exception {
        final File file = folder.newFile("values.cyz");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Uses the editor window with a real model, so the saved values come from the
                // calculation engine's grid.
                Model model = new Model();
                EditorInternalFrame editor = new EditorInternalFrame(model);
                new JDesktopPane().add(editor.getComponentRepresentation());
                document = new CyrizoDocument(null);
                document.addStatefull(editor);
                // Interpreting this makes a a parameter and x an initial condition term, which
                // creates their grid rows.
                editor.getEditorUI().setText("dx/dt = -a*x");
                editor.getEditorUI().interpret();
                // Cleared so the check below shows that the field edit alone marks the window
                // changed.
                editor.setChanged(false);
                // Ten fields a row, a's first: the twelfth is x in case 2.
                gridFields(editor.getComponentRepresentation()).get(11).setValue(3.0);
                assertTrue(editor.getChanged());
                document.save(file);

                document.newDocument();
                // After newDocument the model definition has no initial condition terms left.
                assertEquals(0, model.getCalculationEngine().getModelDefinition().getInitialConditionTerms().size());
                document.open(file);
                // At iteration 0, x in case index 1 is the saved 3, while case index 0 keeps 0.
                assertEquals(3, model.getCalculationEngine().get(1, "x", 0), 0);
                assertEquals(0, model.getCalculationEngine().get(0, "x", 0), 0);
                assertFalse(editor.getChanged());
            }
        });
    }
}
