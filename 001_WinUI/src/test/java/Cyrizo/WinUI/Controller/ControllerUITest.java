/*
 * Exercises the controller panel's buttons and number fields against a fresh model's controller
 * and engine. Each test body runs on the Swing event thread through invokeAndWait. That call
 * rethrows a failed assertion wrapped in an InvocationTargetException, so failures still reach
 * JUnit. The tests read the panel's package-visible fields directly.
 */
package Cyrizo.WinUI.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import cyrizo.core.controller.IController;
import cyrizo.core.model.Model;

import org.junit.Test;

public class ControllerUITest {

    @Test
    public void theButtonsDriveTheController() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Model model = new Model();
                ControllerUI controllerUI = new ControllerUI(model);
                IController controller = model.getController();

                // Each step click adds one iteration. After two, t reads 0.20, so the default step
                // is 0.1 and the label shows two decimals.
                controllerUI._stepButton.doClick();
                controllerUI._stepButton.doClick();
                assertEquals(2, model.getCalculationEngine().getIteration());
                assertEquals("t = 0.20", controllerUI._independentValueLabel.getText());

                // Play and pause mirror each other: only the button that can act is enabled.
                controllerUI._playButton.doClick();
                assertTrue(controller.getIsPlaying());
                assertFalse(controllerUI._playButton.isEnabled());
                assertTrue(controllerUI._pauseButton.isEnabled());

                controllerUI._pauseButton.doClick();
                assertFalse(controller.getIsPlaying());
                assertTrue(controllerUI._playButton.isEnabled());
                assertFalse(controllerUI._pauseButton.isEnabled());

                // Reset returns the engine to iteration 0 and the label to t = 0.00.
                controllerUI._resetButton.doClick();
                assertEquals(0, model.getCalculationEngine().getIteration());
                assertEquals("t = 0.00", controllerUI._independentValueLabel.getText());

                controllerUI._replayButton.doClick();
                assertTrue(controller.getIsPlaying());
                // Pausing stops the replay started above, so playback does not keep running after
                // the test.
                controller.pause();
            }
        });
    }

    @Test
    public void theFieldsSetTheRangeAndStepAndFollowTheController() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Model model = new Model();
                ControllerUI controllerUI = new ControllerUI(model);
                IController controller = model.getController();
                // The range defaults to 0 to 20, shown with two decimals.
                assertEquals("0.00", controllerUI._minimumField.getText());
                assertEquals("20.00", controllerUI._maximumField.getText());

                // commitEdit parses each text into its field's value and throws ParseException on
                // text it cannot parse. That checked exception is rethrown unchecked because run
                // cannot throw it. 5e1 shows that exponent notation is accepted and gives 50.
                try {
                    controllerUI._minimumField.setText("1");
                    controllerUI._minimumField.commitEdit();
                    controllerUI._maximumField.setText("5e1");
                    controllerUI._maximumField.commitEdit();
                    controllerUI._stepField.setText("0.5");
                    controllerUI._stepField.commitEdit();
                } catch (java.text.ParseException e) {
                    throw new RuntimeException(e);
                }
                assertEquals(1, controller.getMinIndependentValue(), 0);
                assertEquals(50, controller.getMaxIndependentValue(), 0);
                assertEquals(0.5, controller.getStep(), 0);

                // A step set on the controller flows back into the field, formatted to two
                // decimals.
                controller.setStep(0.25);
                assertEquals("0.25", controllerUI._stepField.getText());
            }
        });
    }
}
