/*
 * Tests the editor window's ribbon buttons, its grid of parameter and initial-condition values,
 * and its saving and loading. Each test gets a fresh model, frame and editor because JUnit makes a
 * new test instance per method. click finds a ribbon button by its label, and collect searches the
 * frame's components. enter commits a typed value so that it reaches the model.
 */
package Cyrizo.WinUI.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Cases.SituationFreeSelector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFormattedTextField;

import cyrizo.core.PersistanceContext;
import cyrizo.core.model.IModelDefinition;
import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;
import cyrizo.core.model.engine.ICalculationEngine;

import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.w3c.dom.Element;

public class EditorInternalFrameTest {
    private Model _model = new Model();
    private EditorInternalFrame _frame = new EditorInternalFrame(_model);
    private IEditorUI _editorUI = _frame.getEditorUI();

    /**
     * Searches the bands in order and clicks the first button whose text matches exactly; if no
     * label matches, the test fails with that label as the message.
     */
    private void click(String label) {
        for (AbstractRibbonBand<?> band : _frame.getMainRibbonTask().getRibbonTask().getBands()) {
            List<JCommandButton> buttons = new ArrayList<JCommandButton>();
            collect(band.getControlPanel(), JCommandButton.class, buttons);
            for (JCommandButton button : buttons)
                if (button.getText().equals(label)) {
                    button.doActionClick();
                    return;
                }
        }
        throw new AssertionError(label);
    }

    /**
     * Depth first in component order, so grid fields come back row by row in the order the indexes
     * below use.
     */
    private static <T> void collect(Container container, Class<T> type, List<T> found) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) found.add(type.cast(component));
            if (component instanceof Container) collect((Container) component, type, found);
        }
    }

    private <T> List<T> findInFrame(Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(_frame.getComponentRepresentation(), type, found);
        return found;
    }

    /**
     * commitEdit moves the parsed text into the field's value, which is what reaches the model,
     * and throws ParseException if the text does not parse.
     */
    private static void enter(JFormattedTextField field, String text) throws Exception {
        field.setText(text);
        field.commitEdit();
    }

    @Test
    public void eachElementButtonInsertsItsTextWithTheCaretInPlace() {
        // In each expected text, | marks where the button leaves the caret after its insertion.
        String[][] expected = { { "Power", "|^" }, { "Square root", "#|" }, { "Delta", "%|" },
                { "Rate of change", "d|/dt" }, { "Index", "!|" }, { "Last", "last(|)" }, { "Condition", "\\|,<:" },
                { "Not a number", "NaN|" }, { "Pi", "pi|" }, { "e", "e|" } };
        for (String[] button : expected) {
            _editorUI.clear();
            click(button[0]);
            // The marker is typed at the caret, so its position in the text shows where the button
            // put the caret.
            _editorUI.insertText("|", 0);
            assertEquals(button[1], _editorUI.getText());
        }
    }

    @Test
    public void commentMarksTheCaretLineOnceAndKeepsTheCaretOnItsCharacter() {
        // The caret ends on the second line just before =, as the final text shows.
        _editorUI.insertText("x = 1\ny = 2", 3);
        // Two clicks still leave a single ; at the start of the caret line, and the caret stays in
        // front of the same character.
        click("Comment");
        click("Comment");
        _editorUI.insertText("|", 0);
        assertEquals("x = 1\n;y |= 2", _editorUI.getText());
    }

    @Test
    public void copyImagePutsAPictureOfTheEquationsOnTheClipboard() throws Exception {
        _editorUI.setText("x = 1");
        ((EditorUI) _editorUI).setSize(120, 40);
        // The clipboard image is compared pixel by pixel with the editor painted at the same 120
        // by 40 size.
        click("Copy image");
        BufferedImage image = (BufferedImage) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
        BufferedImage painted = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        ((EditorUI) _editorUI).paint(painted.getGraphics());
        assertEquals(120, image.getWidth());
        for (int x = 0; x < 120; x++)
            for (int y = 0; y < 40; y++)
                assertEquals(painted.getRGB(x, y), image.getRGB(x, y));
    }

    @Test
    public void interpretFillsTheGridWhoseValuesRunTheModelInEachCase() throws Exception {
        _editorUI.setText("dx/dt = -k*x\ny = sin(t)^2");
        // Interpret makes k a parameter and x an initial condition term; y is neither, so the grid
        // has two rows of ten fields.
        click("Interpret");
        IModelDefinition definition = _model.getCalculationEngine().getModelDefinition();
        assertEquals(Arrays.asList("k"), definition.getParameterTerms());
        assertEquals(Arrays.asList("x"), definition.getInitialConditionTerms());
        List<JFormattedTextField> fields = findInFrame(JFormattedTextField.class);
        assertEquals(2 * 10, fields.size());

        // Field 0 is k in case 0. The first situation-free selector then makes k the same in all
        // cases, so case 1 reads 2 and field 1 shows 2.00.
        enter(fields.get(0), "2");
        findInFrame(SituationFreeSelector.class).get(0).doClick();
        // Fields 10 and 11 are x in cases 0 and 1.
        enter(fields.get(10), "1");
        enter(fields.get(11), "3");
        ICalculationEngine engine = _model.getCalculationEngine();
        assertTrue(definition.isSituationFree("k"));
        assertEquals(2, engine.get(1, "k", 0), 0);
        assertEquals("2.00", fields.get(1).getText());

        // The grid is disabled while playing and enabled again after reset.
        _model.getController().play();
        assertFalse(fields.get(10).isEnabled());
        _model.getController().reset();
        assertTrue(fields.get(10).isEnabled());
        // Eleven steps follow the reset, and the checks read iteration 10, t = 1 with the 0.1
        // step. There dx/dt = -2x gives the start value times e^-2: e^-2 in case 0 and 3e^-2 in
        // case 1, within 1e-4.
        for (int i = 0; i <= 10; i++)
            _model.getController().step();
        assertEquals(Math.exp(-2), engine.get(0, "x", 10), 1e-4);
        assertEquals(3 * Math.exp(-2), engine.get(1, "x", 10), 1e-4);
    }

    @Test
    public void aSavedModelOpensInterpretedAndNewEmptiesIt() {
        _editorUI.setText("x = a*t");
        // createRootNode gives the cyrizo root that the persister writes under.
        Element root = new XmlUtils().createRootNode(new XmlUtils().getEmptyDocument(), "cyrizo");
        _frame.getPersister().save(root);

        Model model = new Model();
        EditorInternalFrame frame = new EditorInternalFrame(model);
        // Loading into a second model and frame restores the text and interprets it again, with a
        // as a parameter, and leaves the frame unchanged.
        frame.getPersister().load(root, new PersistanceContext());
        assertEquals("x = a*t", frame.getEditorUI().getText());
        assertEquals(Arrays.asList("a"), model.getCalculationEngine().getModelDefinition().getParameterTerms());
        assertFalse(frame.getChanged());

        // clear empties both the text and the model definition.
        frame.clear();
        assertEquals("", frame.getEditorUI().getText());
        assertTrue(model.getCalculationEngine().getModelDefinition().getParameterTerms().isEmpty());
    }
}
