/*
 * Tests vectors in the animator through AnimatorInternalFrame. setUp defines x = 10*t and y = 5*t,
 * sizes the frame to 400 by 300, connects a JRibbon through ExtendedJRibbon and resizes the JavaFX
 * scene to match. Tests press the ribbon buttons and fire mouse events, using flush and fx to let
 * both toolkits settle. They then check world and scene positions, selection, the ribbon's
 * selected task, the frame's changed flag and save and load. The last test uses
 * CartesianAndPolarPosition on its own.
 */
package Cyrizo.WinUI.Animator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Animator.AnimationComponent.CoordinateType;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.Vector;
import Cyrizo.WinUI.InternalFrames.AnimatorInternalFrame;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbon;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.event.EventTarget;
import javafx.event.EventType;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import javax.swing.SwingUtilities;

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
import org.w3c.dom.Document;

public class AnimatorTest {
    Model model;
    ICalculationEngine engine;
    AnimatorInternalFrame frame;
    AnimationScene scene;
    JRibbon ribbon;

    @BeforeClass
    public static void startFX() {
        try {
            Platform.startup(() -> {});
        } catch (IllegalStateException alreadyStarted) {
        }
        Platform.setImplicitExit(false);
    }

    @Before
    public void setUp() throws Exception {
        model = new Model();
        engine = model.getCalculationEngine();
        MathEditor editor = new MathEditor();
        editor.insert("x = 10*t\ny = 5*t");
        Document document = new XmlUtils().getEmptyDocument();
        org.w3c.dom.Node modelNode = document.appendChild(document.createElement("cyrizo")).appendChild(document.createElement("model"));
        modelNode.appendChild(document.importNode(editor.getXml().getDocumentElement(), true));
        engine.getModelDefinition().setDefinition(document);

        SwingUtilities.invokeAndWait(() -> {
            frame = new AnimatorInternalFrame(model);
            frame.setSize(400, 300);
            scene = frame.getAnimationPanel().getAnimationScene();
            ribbon = new JRibbonFrame().getRibbon();
            ExtendedJRibbon extendedRibbon = new ExtendedJRibbon(ribbon);
            extendedRibbon.addTask(frame.getRibbonTask());
            frame.setRibbon(extendedRibbon);
        });
        // The scene's 300 height fixes the flip between scene y and world y: scene y 200 is world
        // y 100.
        fx(() -> scene.resize(400, 300));
    }

    /**
     * Two rounds of a queued JavaFX no-op followed by an empty EDT task, so earlier work on both
     * sides is done. It must not be called from either of those threads.
     */
    static void flush() throws Exception {
        for (int i = 0; i < 2; ++i) {
            CountDownLatch latch = new CountDownLatch(1);
            Platform.runLater(latch::countDown);
            latch.await();
            SwingUtilities.invokeAndWait(() -> {});
        }
    }

    static void fx(Runnable runnable) throws Exception {
        Platform.runLater(runnable);
        flush();
    }

    /**
     * Fires a synthetic primary-button event straight at the target, with scene and screen
     * coordinates equal. No picking is done, so the event reaches the target even if another node
     * lies above it.
     */
    static void mouse(EventTarget target, EventType<MouseEvent> type, double sceneX, double sceneY) throws Exception {
        fx(() -> Event.fireEvent(target, new MouseEvent(type, sceneX, sceneY, sceneX, sceneY, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null)));
    }

    /** Adds a vector as the user does: the Vector button, then a press on the scene. */
    Vector addVector(double sceneX, double sceneY) throws Exception {
        ((JCommandButton) frame.getRibbonTask().getRibbonTask().getBand(0).getControlPanel().getComponent(0)).doActionClick();
        // Lets the click's queued work finish before the press places the vector.
        flush();
        mouse(scene, MouseEvent.MOUSE_PRESSED, sceneX, sceneY);
        List<IAnimationComponent> components = scene.getAnimationComponents();
        return (Vector) components.get(components.size() - 1);
    }

    /** The selected task's band; for a vector, 0 is the actions band. */
    java.awt.Container band(int index) {
        // In band 0, button 0 is delete and button 1 is duplicate, as the tests use them.
        return ribbon.getSelectedTask().getBand(index).getControlPanel();
    }

    void clickButton(java.awt.Container band, int index) throws Exception {
        // Clicked on the EDT, then flushed, so handlers on both sides finish before the checks.
        SwingUtilities.invokeAndWait(() -> ((JCommandButton) band.getComponent(index)).doActionClick());
        flush();
    }

    @Test
    public void addingAVectorPlacesItSelectedWithItsPropertiesTask() throws Exception {
        Vector vector = addVector(100, 200);
        // The scene is 300 high and its y axis points up, so the press lands on world (100, 100).
        assertEquals(new Point2D(100, 100), vector.getOrigin().getWorldPosition());
        // The tip starts 30 right of the origin and 30 above it, giving (130, 130).
        assertEquals(new Point2D(130, 130), vector.getWorldPosition());
        // The scene position is the press point, which is where the origin is drawn, not the tip.
        assertEquals(new Point2D(100, 200), vector.getScenePosition());
        // The length of (30, 30) is 30 times the square root of 2, about 42.43.
        assertEquals(42.43, vector.getMagnitudeProperty().getValue(), 0.01);
        assertTrue(vector.selectedProperty().get());
        assertEquals("Vector", vector.getName());
        assertEquals(CyrizoColorPallete.RED, vector.getColor());
        assertEquals("Vector", ribbon.getSelectedTask().getTitle());
        assertTrue(frame.getChanged());
    }

    @Test
    public void selectionMovesBetweenVectorsAndThePropertiesHideOnTheBackground() throws Exception {
        Vector first = addVector(100, 200);
        Vector second = addVector(200, 200);
        assertFalse(first.selectedProperty().get());
        assertTrue(second.selectedProperty().get());

        // (130, 170) is the first vector's tip in scene coordinates: world y 130 is 300 - 130.
        mouse(first.getSelection(), MouseEvent.MOUSE_PRESSED, 130, 170);
        assertTrue(first.selectedProperty().get());
        assertFalse(second.selectedProperty().get());

        // A background press deselects the vector and brings back the frame's own task, hiding
        // contextual group 0.
        mouse(scene.background, MouseEvent.MOUSE_PRESSED, 350, 20);
        assertFalse(first.selectedProperty().get());
        assertEquals(frame.getRibbonTask().getTitle(), ribbon.getSelectedTask().getTitle());
        assertFalse(ribbon.isVisible(ribbon.getContextualTaskGroup(0)));
    }

    @Test
    public void draggingTheTipSetsTheFreePropertiesOnly() throws Exception {
        Vector vector = addVector(100, 200);
        // Scene (180, 200) is world (180, 100). Measured from the origin at (100, 100), that gives
        // x 80, y 0 and magnitude 80.
        mouse(vector.getSelection(), MouseEvent.MOUSE_DRAGGED, 180, 200);
        assertEquals(80, vector.getPosition().getXPositionPropertyProxy().getValue(), 1e-9);
        assertEquals(0, vector.getPosition().getYPositionPropertyProxy().getValue(), 1e-9);
        assertEquals(80, vector.getMagnitudeProperty().getValue(), 1e-9);

        fx(() -> vector.getPosition().getXPositionPropertyProxy().setName("x"));
        // With x bound to a term, a drag to world (150, 150) leaves x bound and sets only y, to
        // 150 - 100 = 50.
        mouse(vector.getSelection(), MouseEvent.MOUSE_DRAGGED, 150, 150);
        assertEquals("x", vector.getPosition().getXPositionPropertyProxy().getName());
        assertTrue(vector.getPosition().getXPositionPropertyProxy().isTerm());
        assertEquals(50, vector.getPosition().getYPositionPropertyProxy().getValue(), 1e-9);

        // Dragging the axes moves the origin, keeping the grabbed point under the mouse.
        Node axes = vector.getChildren().stream().filter(n -> n instanceof Cyrizo.WinUI.Animator.AnimationComponent.Origin.AxesGraphics).findFirst().get();
        // Grabbed 20 right of the origin and dragged by (30, -20) in scene units; with y flipped,
        // the origin moves to world (130, 120).
        mouse(axes, MouseEvent.MOUSE_PRESSED, 120, 200);
        mouse(axes, MouseEvent.MOUSE_DRAGGED, 150, 180);
        mouse(axes, MouseEvent.MOUSE_RELEASED, 150, 180);
        assertEquals(new Point2D(130, 120), vector.getOrigin().getWorldPosition());
    }

    @Test
    public void theRotationHandlesTurnTheFrame() throws Exception {
        Vector vector = addVector(100, 200);
        Node axesSelection = vector.getChildren().stream().filter(n -> n instanceof Cyrizo.WinUI.Animator.Selection.RotatingAxesSelection).findFirst().get();
        List<Node> handles = ((javafx.scene.Group) axesSelection).getChildrenUnmodifiable();
        // The x handle's area: a mouse straight above the origin turns the frame by 90 degrees.
        mouse(handles.get(2), MouseEvent.MOUSE_DRAGGED, 100, 100);
        // Turned 90 degrees, the (30, 30) offset becomes (-30, 30), so the tip is at world (70,
        // 130).
        assertEquals(90, vector.getRotation().getValueInDegrees(), 1e-9);
        assertEquals(70, vector.getWorldPosition().getX(), 1e-9);
        assertEquals(130, vector.getWorldPosition().getY(), 1e-9);
        // The y handle's area: the same mouse leaves the frame unturned.
        mouse(handles.get(3), MouseEvent.MOUSE_DRAGGED, 100, 100);
        // Straight up is the unturned y axis' own direction, so the y handle gives 0 degrees.
        assertEquals(0, vector.getRotation().getValueInDegrees(), 1e-9);
    }

    @Test
    public void duplicateAddsASelectedCopyTwentyUnitsTowardTheOrigin() throws Exception {
        Vector vector = addVector(100, 200);
        fx(() -> {
            vector.setThickness(3);
            vector.setColor(CyrizoColorPallete.BLUE);
            vector.setCoordinateType(CoordinateType.POLAR);
        });
        // Button 1 is duplicate. The copy's origin is (80, 80) and its tip (110, 110), so it keeps
        // the (30, 30) offset.
        clickButton(band(0), 1);
        Vector copy = (Vector) scene.getAnimationComponents().get(1);
        assertEquals(new Point2D(80, 80), copy.getOrigin().getWorldPosition());
        assertEquals(new Point2D(110, 110), copy.getWorldPosition());
        assertEquals(3, copy.getThickness());
        assertEquals(CyrizoColorPallete.BLUE, copy.getColor());
        assertEquals(CoordinateType.POLAR, copy.getCoordinateType());
        // The copy gets its own magnitude property rather than sharing the original's.
        assertNotSame(vector.getMagnitudeProperty(), copy.getMagnitudeProperty());
        assertTrue(copy.selectedProperty().get());
        assertFalse(vector.selectedProperty().get());
    }

    @Test
    public void deleteAsksThenRemovesTheVectorAndHidesItsProperties() throws Exception {
        Vector vector = addVector(100, 200);
        // Cleared first, so the final check shows that delete itself sets the flag.
        fx(() -> frame.setChanged(false));
        // Delete asks for confirmation in a dialog. This thread checks every 50 ms for a showing
        // JDialog and queues a click on its Yes button.
        Thread answer = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(50);
                    for (java.awt.Window window : java.awt.Window.getWindows())
                        if (window instanceof javax.swing.JDialog && window.isShowing()) {
                            javax.swing.JButton yes = findButton(window, "Yes");
                            // Queued on the EDT, since Swing buttons are clicked on that thread.
                            SwingUtilities.invokeLater(yes::doClick);
                            return;
                        }
                }
            } catch (InterruptedException e) {
            }
        });
        answer.start();
        clickButton(band(0), 0);
        // join makes sure the Yes click has been queued before the flush.
        answer.join();
        flush();
        assertTrue(scene.getAnimationComponents().isEmpty());
        // Deleting also takes the vector's node out of the scene graph.
        assertNull(vector.getParent());
        assertFalse(ribbon.isVisible(ribbon.getContextualTaskGroup(0)));
        assertTrue(frame.getChanged());
    }

    /**
     * Depth-first search for a JButton with exactly this text; the first match in child order
     * wins, or null if none is found.
     */
    static javax.swing.JButton findButton(java.awt.Container container, String text) {
        for (java.awt.Component child : container.getComponents()) {
            if (child instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) child).getText()))
                return (javax.swing.JButton) child;
            if (child instanceof java.awt.Container) {
                javax.swing.JButton found = findButton((java.awt.Container) child, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void aVectorBoundToTermsFollowsTheRun() throws Exception {
        Vector vector = addVector(100, 200);
        fx(() -> {
            vector.getPosition().getXPositionPropertyProxy().setName("x");
            vector.getPosition().getYPositionPropertyProxy().setName("y");
        });
        for (int i = 0; i < 10; ++i)
            engine.calculate();
        flush();
        // The expected offset (10, 5) is x and y at the step reached, giving magnitude hypot(10,
        // 5) and angle atan2(5, 10) in radians.
        assertEquals(110, vector.getWorldPosition().getX(), 1e-6);
        assertEquals(105, vector.getWorldPosition().getY(), 1e-6);
        assertEquals(Math.hypot(10, 5), vector.getMagnitudeProperty().getValue(), 1e-6);
        assertEquals(Math.atan2(5, 10), vector.getAngleProperty().getValue(), 1e-6);
    }

    @Test
    public void saveNewAndOpenBringTheVectorsBack() throws Exception {
        Vector bound = addVector(100, 200);
        Vector polar = addVector(200, 200);
        fx(() -> {
            bound.getPosition().getXPositionPropertyProxy().setName("x");
            bound.setColor(CyrizoColorPallete.GREEN);
            bound.getRotation().setValueInDegrees(30);
            polar.setCoordinateType(CoordinateType.POLAR);
            polar.getMagnitudeProperty().setValue(50);
            polar.getAngleProperty().setValue(Math.PI / 2);
            polar.setThickness(2);
        });
        Document document = new XmlUtils().getEmptyDocument();
        org.w3c.dom.Node root = document.appendChild(document.createElement("cyrizo"));
        frame.getPersister().save(root);

        // clear empties the scene and resets the changed flag, as asserted next.
        frame.clear();
        flush();
        assertTrue(scene.getAnimationComponents().isEmpty());
        assertFalse(frame.getChanged());

        frame.getPersister().load(root, new cyrizo.core.PersistanceContext());
        flush();
        assertEquals(2, scene.getAnimationComponents().size());
        // Loading does not mark the frame changed and leaves loaded vectors unselected.
        assertFalse(frame.getChanged());
        Vector loadedBound = (Vector) scene.getAnimationComponents().get(0);
        Vector loadedPolar = (Vector) scene.getAnimationComponents().get(1);
        assertEquals("x", loadedBound.getPosition().getXPositionPropertyProxy().getName());
        assertTrue(loadedBound.getPosition().getXPositionPropertyProxy().isTerm());
        assertEquals(CyrizoColorPallete.GREEN, loadedBound.getColor());
        assertEquals(30, loadedBound.getRotation().getValueInDegrees(), 1e-9);
        // The bound vector keeps the origin from its press at (100, 200), which is world (100,
        // 100).
        assertEquals(new Point2D(100, 100), loadedBound.getOrigin().getWorldPosition());
        assertEquals(CoordinateType.POLAR, loadedPolar.getCoordinateType());
        assertEquals(2, loadedPolar.getThickness());
        // The polar vector's origin is world (200, 100). Magnitude 50 at angle pi/2 points
        // straight up, so the tip is at (200, 150).
        assertEquals(200, loadedPolar.getWorldPosition().getX(), 1e-9);
        assertEquals(150, loadedPolar.getWorldPosition().getY(), 1e-9);
        assertFalse(loadedPolar.selectedProperty().get());
    }

    @Test
    public void polarCoordinatesDriveXAndYAndSwitchingKeepsTerms() throws Exception {
        // Built without any scene, so only the position model is tested.
        CartesianAndPolarPosition position = new CartesianAndPolarPosition(model, CoordinateType.POLAR);
        fx(() -> {
            position.setPosition(0, 2);
            position.getMagnitudeProperty().setValue(4);
        });
        // Starting from (0, 2), setting the magnitude to 4 in polar mode keeps the angle at pi/2,
        // which gives x 0 and y 4.
        assertEquals(Math.PI / 2, position.getAngleProperty().getValue(), 1e-9);
        assertEquals(0, position.getXPositionPropertyProxy().getValue(), 1e-9);
        assertEquals(4, position.getYPositionPropertyProxy().getValue(), 1e-9);
        assertEquals(4, position.yProperty().get(), 1e-9);
        // angleInDegreesProperty shows pi/2 as 90.
        assertEquals(90, position.angleInDegreesProperty().getValue().doubleValue(), 1e-9);

        // Switching only changes which pair drives: a term in either pair stays bound.
        fx(() -> {
            position.getXPositionPropertyProxy().setName("x");
            position.setCoordinateType(CoordinateType.CARTESIAN);
            position.setCoordinateType(CoordinateType.POLAR);
        });
        assertTrue(position.getXPositionPropertyProxy().isTerm());
        // After switching to Cartesian and back, the magnitude is still 4.
        assertEquals(4, position.getMagnitudeProperty().getValue(), 1e-9);

        fx(() -> {
            model.setUseDegrees(true);
            position.setPosition(-3, 0);
        });
        // With degrees on, (-3, 0) gives an angle property of 180 and a magnitude of 3.
        assertEquals(180, position.getAngleProperty().getValue(), 1e-9);
        assertEquals(3, position.magnitudeProperty().get(), 1e-9);
    }
}
