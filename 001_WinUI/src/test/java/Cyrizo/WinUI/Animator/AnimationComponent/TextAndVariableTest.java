/*
 * Tests the text, variable and indicator animation objects through the UI. setUp defines "x = 10*t
 * + k", builds an AnimationPanel and a ribbon holding the add-objects task, and connects a
 * properties task through ExtendedJRibbon. Tests click ribbon buttons, fire JavaFX mouse events at
 * the scene and read the scene's component list. flush and fx hand work between the JavaFX and
 * Swing threads so that assertions see settled state.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Animator.AnimationPanel;
import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.AttachToChooserComboBox;
import Cyrizo.WinUI.Animator.Controls.ColorPickerComboBox;
import Cyrizo.WinUI.Animator.Controls.PropertyPicker;
import Cyrizo.WinUI.Animator.RibbonTask.AnimatorAddObjectsTask;
import Cyrizo.WinUI.Animator.RibbonTask.AnimatorObjectPropertiesTask;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbon;

import java.awt.Component;
import java.awt.Container;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import cyrizo.core.PersistanceContext;
import cyrizo.core.editor.MathEditor;
import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;
import cyrizo.core.model.engine.ICalculationEngine;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonFrame;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TextAndVariableTest {

    Model model;
    ICalculationEngine engine;
    AnimationPanel panel;
    AnimationScene scene;
    AnimatorAddObjectsTask addTask;
    JRibbon ribbon;

    /**
     * Platform.startup throws IllegalStateException when the JavaFX toolkit is already running,
     * for example if another test class started it in the same JVM, so that case is ignored.
     */
    @BeforeClass
    public static void startFX() {
        try {
            Platform.startup(() -> {});
        } catch (IllegalStateException alreadyStarted) {
        }
        // Without this, closing the last JavaFX window would end the platform, and later runLater
        // calls would never run.
        Platform.setImplicitExit(false);
    }

    @Before
    public void setUp() throws Exception {
        model = new Model();
        engine = model.getCalculationEngine();
        MathEditor editor = new MathEditor();
        editor.insert("x = 10*t + k");
        Document document = new XmlUtils().getEmptyDocument();
        // Builds a cyrizo root with a model child and copies the editor's element under it with
        // importNode, since a node from another Document cannot be appended directly.
        Node modelNode = document.appendChild(document.createElement("cyrizo")).appendChild(document.createElement("model"));
        modelNode.appendChild(document.importNode(editor.getXml().getDocumentElement(), true));
        engine.getModelDefinition().setDefinition(document);

        // The Swing objects are built on the event dispatch thread. invokeAndWait blocks until
        // they exist, so the fields are set before any test reads them.
        SwingUtilities.invokeAndWait(() -> {
            panel = new AnimationPanel(model, null);
            scene = panel.getAnimationScene();
            addTask = new AnimatorAddObjectsTask(model, null, panel);
            // A JRibbonFrame that is never shown here supplies a real JRibbon.
            ribbon = new JRibbonFrame().getRibbon();
            ribbon.addTask(addTask.getRibbonTask());
            // This task is kept in no field; tests see what it shows only through
            // ribbon.getSelectedTask().
            new AnimatorObjectPropertiesTask(model, panel).setRibbon(new ExtendedJRibbon(ribbon));
        });
    }

    /** Lets the queued JavaFX and Swing work run, twice, since each side hands work to the other. */
    static void flush() throws Exception {
        // Each round waits first for a JavaFX no-op queued behind earlier runLater work, then for
        // an empty Swing task behind earlier EDT work. Both queues run in posting order, so each
        // no-op marks that the work before it is done. flush must be called from neither thread:
        // the latch would block the FX thread, and invokeAndWait throws an Error on the EDT.
        for (int i = 0; i < 2; ++i) {
            CountDownLatch latch = new CountDownLatch(1);
            Platform.runLater(latch::countDown);
            latch.await();
            SwingUtilities.invokeAndWait(() -> {});
        }
    }

    /**
     * Runs the action on the JavaFX thread and returns only after it, and the work it queued, has
     * had two rounds to run. An exception thrown inside the action is not rethrown here.
     */
    static void fx(Runnable runnable) throws Exception {
        Platform.runLater(runnable);
        flush();
    }

    /**
     * Depth-first search in child index order that returns the first match, which can be the
     * component itself, or null when nothing matches.
     */
    static <T> T find(Component component, Class<T> type) {
        if (type.isInstance(component))
            return type.cast(component);
        if (component instanceof Container)
            for (Component child : ((Container) component).getComponents()) {
                T found = find(child, type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Clicks an add button, then places the new object with a press on the scene. */
    void add(int button) throws Exception {
        ((JCommandButton) addTask.getRibbonTask().getBand(0).getControlPanel().getComponent(button)).doActionClick();
        // Button 0 adds a Vector, 1 a Text, 2 a Variable and 3 a VariableIndicator, as the tests
        // use them. The flush lets the click's queued work finish before the press.
        flush();
        // A press at scene (100, 0), with screen coordinates the same and only the primary-down
        // and synthesized flags set. fireEvent sends it straight to the scene, without picking a
        // node.
        fx(() -> Event.fireEvent(scene, new MouseEvent(MouseEvent.MOUSE_PRESSED, 100, 0, 100, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null)));
    }

    /** The values band of the task shown for the selected object. */
    Container valuesBand() {
        // Relies on the newly added object being selected, which switches the ribbon to that
        // object's task. Band 0 holds its actions and band 1 its values.
        RibbonTask task = ribbon.getSelectedTask();
        return task.getBand(1).getControlPanel();
    }

    <T extends IAnimationComponent> T last(Class<T> type) {
        // The tests rely on the scene list keeping insertion order, so the last entry is the
        // newest object. The cast throws ClassCastException if the kind differs.
        List<IAnimationComponent> components = scene.getAnimationComponents();
        return type.cast(components.get(components.size() - 1));
    }

    @Test
    public void eachKindIsAddedSelectedWithItsPropertiesTask() throws Exception {
        // Each add leaves the new object selected and the ribbon showing the task titled after its
        // kind.
        add(1);
        Text text = last(Text.class);
        assertTrue(text.selectedProperty().get());
        assertEquals("Text", ribbon.getSelectedTask().getTitle());
        assertEquals("Text", text.getName());

        add(2);
        assertTrue(last(Variable.class).selectedProperty().get());
        assertEquals("Variable", ribbon.getSelectedTask().getTitle());

        add(3);
        assertTrue(last(VariableIndicator.class).selectedProperty().get());
        assertEquals("Indicator", ribbon.getSelectedTask().getTitle());
        // Three adds give three components, so no add replaced an earlier object.
        assertEquals(3, scene.getAnimationComponents().size());
    }

    @Test
    public void theTextBandChangesTheText() throws Exception {
        add(1);
        Text text = last(Text.class);
        Container band = valuesBand();
        SwingUtilities.invokeAndWait(() -> {
            // The controls are changed on the EDT, and flush then lets the change reach the JavaFX
            // side.
            find(band, JSpinner.class).setValue(30);
            find(band, ColorPickerComboBox.class).setSelectedColor(CyrizoColorPallete.GREEN);
        });
        flush();
        assertEquals(30, text.getFontSize());
        // Checks the rendered node's font as well as the stored size, so the band change must
        // reach the drawn text.
        assertEquals(30.0, text.text.getFont().getSize(), 0);
        assertEquals(CyrizoColorPallete.GREEN, text.getColor());
    }

    @Test
    public void aVariableAndAnIndicatorFollowTheRunForTheirCase() throws Exception {
        add(2);
        Variable variable = last(Variable.class);
        add(3);
        VariableIndicator indicator = last(VariableIndicator.class);
        fx(() -> {
            variable.getProperty().setValue(2.5);
            indicator.getProperty().setName("x");
        });
        // Before it is bound to a term, the variable shows its own name and the value with two
        // decimals.
        assertEquals("Variable = 2.50", variable.text.getText());
        assertEquals("x", indicator.text.getText());

        fx(() -> variable.getProperty().setName("x"));
        // k is changed in the engine, and the run is recalculated and stepped before the shown
        // values are read.
        engine.set(1, "k", 5);
        engine.recalculate();
        engine.calculate();
        engine.calculate();
        flush();
        // The indicator's bar width equals the number the variable shows, 2.0 here and 7.0 at
        // situation 1.
        assertEquals("x = 2.00", variable.text.getText());
        assertEquals(2.0, indicator.bar.getWidth(), 1e-9);

        fx(() -> {
            variable.setSituation(1);
            indicator.setSituation(1);
        });
        assertEquals("x = 7.00", variable.text.getText());
        assertEquals(7.0, indicator.bar.getWidth(), 1e-9);
        // With the name hidden, only the formatted number is left.
        fx(() -> variable.setIsPropertyNameVisible(false));
        assertEquals("7.00", variable.text.getText());
    }

    @Test
    public void thePropertyPickerStillShowsTheNumberAfterTheModelChanges() throws Exception {
        add(2);
        Variable variable = last(Variable.class);
        // The PropertyPicker's inner combo box shows the value as text with two decimals.
        JComboBox<?> picker = find(find(valuesBand(), PropertyPicker.class), JComboBox.class);
        fx(() -> variable.getProperty().setValue(2.5));
        assertEquals("2.50", picker.getSelectedItem());
        // Setting the definition to its own XML must leave both the picker text and the property
        // value unchanged.
        SwingUtilities.invokeAndWait(() -> engine.getModelDefinition().setDefinition(engine.getModelDefinition().getXml()));
        assertEquals("2.50", picker.getSelectedItem());
        assertEquals(2.5, variable.getProperty().getValue(), 0);
    }

    @Test
    public void aVariableAttachedToAVectorMovesWithItUntilDetached() throws Exception {
        add(0);
        Vector vector = last(Vector.class);
        add(2);
        Variable variable = last(Variable.class);
        AttachToChooserComboBox chooser = find(valuesBand(), AttachToChooserComboBox.class);
        // Two items: index 0, which detaches, and the vector. The variable is not offered as a
        // target for itself.
        assertEquals(2, chooser.getItemCount());
        double x = variable.getWorldPosition().getX();
        SwingUtilities.invokeAndWait(() -> chooser.setSelectedIndex(1));
        flush();
        assertSame(vector, variable.getAttachedComponent());
        // Attaching does not move the variable.
        assertEquals(x, variable.getWorldPosition().getX(), 1e-9);

        // The vector's x goes from its start value of 30 to 40, so its tip moves 10 and the
        // attached variable moves with it.
        fx(() -> vector.setPosition(40.0, 30.0));
        assertEquals(x + 10.0, variable.getWorldPosition().getX(), 1e-9);

        // The vector cannot be attached back to the variable that follows it.
        SwingUtilities.invokeAndWait(() -> chooser.setComponent(vector));
        // Only the detach entry is left for the vector.
        assertEquals(1, chooser.getItemCount());
        SwingUtilities.invokeAndWait(() -> chooser.setComponent(variable));
        // Shown for the variable again, the chooser selects its current attachment, the vector at
        // index 1.
        assertEquals(1, chooser.getSelectedIndex());
        SwingUtilities.invokeAndWait(() -> chooser.setSelectedIndex(0));
        flush();
        assertNull(variable.getAttachedComponent());
        fx(() -> vector.setPosition(60.0, 30.0));
        // Once detached, moving the vector to 60 leaves the variable at x + 10.
        assertEquals(x + 10.0, variable.getWorldPosition().getX(), 1e-9);
    }

    @Test
    public void duplicateCopiesAVariableWithItsProperty() throws Exception {
        add(2);
        Variable variable = last(Variable.class);
        fx(() -> {
            variable.getProperty().setName("x");
            variable.setFontSize(25);
        });
        ((JCommandButton) ribbon.getSelectedTask().getBand(0).getControlPanel().getComponent(1)).doActionClick();
        flush();
        Variable copy = last(Variable.class);
        assertTrue(copy != variable && copy.selectedProperty().get());
        assertEquals("x", copy.getProperty().getName());
        assertEquals(25, copy.getFontSize());
        // The original was placed by a press at x 100; the copy stands at world x 80.
        assertEquals(80.0, copy.getWorldPosition().getX(), 1e-9);
    }

    @Test
    public void saveAndOpenBringTheObjectsBack() throws Exception {
        add(1);
        Text text = last(Text.class);
        add(2);
        Variable variable = last(Variable.class);
        add(3);
        fx(() -> {
            text.setText("Hello");
            text.setFontSize(20);
            variable.getProperty().setName("x");
            variable.setFontSize(18);
            variable.setSituation(1);
            // Binding the text's x to the term x lets the run move the text.
            text.getPosition().getXPositionPropertyProxy().setName("x");
        });
        // One step moves the text before the variable is attached, so the text is saved away from
        // where it stands at iteration 0.
        engine.calculate();
        flush();
        fx(() -> variable.attachToComponent(text));
        // Opened at iteration 0, the text stands elsewhere; the variable keeps its offset from it.
        double offset = variable.getWorldPosition().getX() - text.getWorldPosition().getX();
        Document document = new XmlUtils().getEmptyDocument();
        Node root = document.appendChild(document.createElement("cyrizo"));
        // save and load use the same root node.
        panel.getPersister().save(root);
        // Resetting takes the run back to its start, so after load only the offset between the two
        // objects can be compared.
        engine.reset();
        panel.getPersister().load(root, new PersistanceContext());
        flush();

        List<IAnimationComponent> loaded = scene.getAnimationComponents();
        // The objects come back in the order they were added, with their kinds.
        assertEquals(3, loaded.size());
        Text loadedText = (Text) loaded.get(0);
        Variable loadedVariable = (Variable) loaded.get(1);
        assertTrue(loaded.get(2) instanceof VariableIndicator);
        assertEquals("Hello", loadedText.getText());
        assertEquals(20, loadedText.getFontSize());
        assertEquals("x", loadedVariable.getProperty().getName());
        assertEquals(1, loadedVariable.getProperty().getSituation());
        assertEquals(18, loadedVariable.getFontSize());
        // The attachment points to the loaded text, not to the text from before the save.
        assertSame(loadedText, loadedVariable.getAttachedComponent());
        assertEquals(offset, loadedVariable.getWorldPosition().getX() - loadedText.getWorldPosition().getX(), 1e-9);
    }
}
