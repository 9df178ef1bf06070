/*
 * Drives the controller of the model "$x = -x", started at x = 1, with the maximum independent
 * value 0.3. The test records each listener callback as a word in _events, so the asserts compare
 * whole callback sequences. Playing runs on a timer, so the tests poll the playing flag or the
 * iteration. They then pass through the Swing event thread so that late callbacks are in place
 * before asserting.
 */
package cyrizo.core.controller;

import static cyrizo.core.model.ModelTest.interpret;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import cyrizo.core.model.Model;
import cyrizo.core.model.engine.ICalculationEngine;

import org.junit.Before;
import org.junit.Test;

public class ControllerTest implements IControllerListener {

	StringBuffer _events = new StringBuffer();
	IController _controller;
	ICalculationEngine _engine;

	@Before
	public void setUp() {
		Model model = interpret(new Model(), "$x = -x");
		_engine = model.getCalculationEngine();
		_controller = model.getController();
		_engine.set(0, "x", 1);
		_controller.setMaxIndependentValue(0.3);
		_controller.addListener(this);
	}

	/**
	 * Polls at most 500 times with 10 ms sleeps, then posts an empty task with invokeAndWait. That
	 * task runs only after events already queued have been handled.
	 */
	void waitWhilePlaying() throws Exception {
		for (int wait = 0; wait < 500 && _controller.getIsPlaying(); wait++)
			Thread.sleep(10);
		// The tick that stops the timer still tells its listeners on the event thread.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() { }
		});
	}

	@Test
	public void playRunsToTheEndAndReplayPlaysItAgain() throws Exception {
		_controller.play();
		waitWhilePlaying();
		// Three "Before One" pairs, one per iteration, before the end is reached.
		assertEquals("Started Played Before One Before One Before One EndReached Halted ", _events.toString());
		assertEquals(3, _engine.getIteration());
		// Each iteration multiplies x by 0.9048375, so three of them give its cube.
		assertEquals(Math.pow(0.9048375, 3), _engine.get(0, "x"), 1e-12);

		_events.setLength(0);
		_controller.play();
		// Play at the end only reports EndReached; replay then restarts and plays the three steps
		// again.
		_controller.replay();
		waitWhilePlaying();
		assertEquals("EndReached Replayed Played Before One Before One Before One EndReached Halted ", _events.toString());
		assertEquals(3, _engine.getIteration());
		// Four calculated iterations, counting iteration 0, for iteration 3.
		assertEquals(4, _engine.getIterationsCalculatedCount());
	}

	@Test
	public void pauseStopsAndResetKeepsTheInputs() throws Exception {
		// A larger maximum keeps the run going long enough to pause it in the middle.
		_controller.setMaxIndependentValue(20);
		_controller.play();
		for (int wait = 0; wait < 500 && _engine.getIteration() < 2; wait++)
			Thread.sleep(10);
		// Pause is called on the event thread, where the timer's callbacks also run.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() { _controller.pause(); }
		});
		int iteration = _engine.getIteration();
		Thread.sleep(100);
		// No iteration may be added after the pause.
		assertEquals(iteration, _engine.getIteration());
		assertTrue(iteration >= 2 && iteration < 200);
		assertTrue(_events.toString().endsWith("One Paused Halted "));

		_events.setLength(0);
		_controller.reset();
		assertEquals("Reset ", _events.toString());
		assertEquals(0, _engine.getIteration());
		// Reset keeps the input x = 1 at iteration 0, while the value at iteration 1 becomes NaN.
		assertEquals(1, _engine.get(0, "x"), 0);
		assertEquals(Double.NaN, _engine.get(0, "x", 1), 0);
	}

	@Test
	public void stepAndTheRangeSettersFireTheirCallbacks() {
		_controller.step();
		_controller.setStep(0.05);
		_controller.setMinIndependentValue(0.1);
		// step fires Started, Before and One. Each setter fires its own change event followed by
		// Reset.
		assertEquals("Started Before One StepChanged Reset MinChanged Reset ", _events.toString());
		// Five iterations are consistent with 0.1 to 0.3 in steps of 0.05.
		assertEquals(5, _engine.getData().getIterationCount());
		assertEquals(0.1, _engine.getIndependentValue(), 0);
	}

	public void controllerStarted() { _events.append("Started "); }
	public void controllerPlayed() { _events.append("Played "); }
	public void controllerBeforeOneStepPlayed() { _events.append("Before "); }
	public void controllerOneStepPlayed() { _events.append("One "); }
	public void controllerPaused() { _events.append("Paused "); }
	public void controllerEndReached() { _events.append("EndReached "); }
	public void controllerHalted() { _events.append("Halted "); }
	public void controllerReset() { _events.append("Reset "); }
	public void controllerReplayed() { _events.append("Replayed "); }
	public void controllerStepChanged() { _events.append("StepChanged "); }
	public void controllerMinIndependentValueChanged() { _events.append("MinChanged "); }
	public void controllerMaxIndependentValueChanged() { _events.append("MaxChanged "); }
	public void controllerAutoPlayChanged() { _events.append("AutoPlayChanged "); }
}
