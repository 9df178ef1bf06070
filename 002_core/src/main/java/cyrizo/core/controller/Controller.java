/*
 * Steps the calculation engine with a Swing timer. On each tick it sends the before-step event,
 * calculates one iteration and sends the after-step event, and it stops once the engine's
 * iteration reaches the last index of the data. play, pause, step and replay move the run. reset
 * and the setters for step and range stop the timer and tell listeners of a reset.
 */
package cyrizo.core.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Timer;

import cyrizo.core.model.engine.ICalculationEngine;

/**
 * Plays the calculation engine from the minimum to the maximum of the independent variable: a
 * timer advances it one iteration per tick.
 */
public class Controller implements IController {

	/**
	 * Milliseconds between ticks, so the timer runs at most 40 iterations a second.
	 */
	static final int TICK_DELAY = 25;

	ICalculationEngine _calculationEngine;
	Timer _timer;
	/**
	 * Set by the first play or step and cleared by reset and the setters, so controllerStarted
	 * fires only once per run.
	 */
	boolean _isStarted = false;
	double _minIndependentValue = 0;
	double _maxIndependentValue = 20;

	Vector<IControllerListener> _listeners = new Vector<IControllerListener>();

	public Controller(ICalculationEngine calculationEngine) {
		_calculationEngine = calculationEngine;

		_timer = new Timer(TICK_DELAY, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				playOneStep();

				// A listener may have paused the timer during the step, which already sent halted.
				// The isRunning check keeps halted from being sent a second time.
				if (_timer.isRunning() && isEndReached()) {
					_timer.stop();
					onEndReached();
					onHalted();
				}
			}
		});
	}

	/**
	 * Starts the timer; at the end of the run it only tells the listeners so.
	 */
	public void play() {
		if (_timer.isRunning())
			return;

		// At the end, play starts nothing and listeners only hear that the end was reached, so
		// playing again needs replay or reset.
		if (isEndReached()) {
			onEndReached();
			return;
		}

		start();
		_timer.start();
		onPlayed();
	}

	public void pause() {
		if (!_timer.isRunning())
			return;

		_timer.stop();
		onPaused();
		onHalted();
	}

	/**
	 * Advances one iteration, pausing first when playing.
	 */
	public void step() {
		// pause sends paused and halted only when the timer was running.
		pause();

		if (isEndReached()) {
			onEndReached();
			return;
		}

		start();
		playOneStep();

		// The end is checked again after the step, so listeners hear about it on the very step
		// that reaches the last iteration.
		if (isEndReached())
			onEndReached();
	}

	/**
	 * Plays the iterations already calculated again from the first one.
	 */
	public void replay() {
		stop();
		_calculationEngine.setIteration(0);
		onReplayed();
		play();
	}

	/**
	 * Back to iteration 0; the inputs stay.
	 */
	public void reset() {
		stop();
		_isStarted = false;
		_calculationEngine.reset();
		onReset();
	}

	public boolean getIsPlaying() {
		return _timer.isRunning();
	}

	public double getStep() {
		return _calculationEngine.getStep();
	}

	public void setStep(double step) {
		stop();
		_isStarted = false;
		_calculationEngine.setStep(step);
		onStepChanged();
		onReset();
	}

	public double getMinIndependentValue() {
		return _minIndependentValue;
	}

	public void setMinIndependentValue(double value) {
		stop();
		_isStarted = false;
		_minIndependentValue = value;
		_calculationEngine.reset();
		onMinIndependentValueChanged();
		onReset();
	}

	public double getMaxIndependentValue() {
		return _maxIndependentValue;
	}

	public void setMaxIndependentValue(double value) {
		stop();
		_isStarted = false;
		_maxIndependentValue = value;
		_calculationEngine.reset();
		onMaxIndependentValueChanged();
		onReset();
	}

	public void addListener(IControllerListener listener) {
		_listeners.add(listener);
	}

	public void removeListener(IControllerListener listener) {
		_listeners.remove(listener);
	}

	void start() {
		if (!_isStarted) {
			_isStarted = true;
			onStarted();
		}
	}

	/**
	 * Unlike pause, stop sends halted but not paused.
	 */
	void stop() {
		if (_timer.isRunning()) {
			_timer.stop();
			onHalted();
		}
	}

	void playOneStep() {
		onBeforeOneStepPlayed();
		_calculationEngine.calculate();
		onOneStepPlayed();
	}

	boolean isEndReached() {
		// The run ends at the last index of the data. For example, with an iteration count of 201,
		// iteration 200 is the end.
		return _calculationEngine.getIteration() >= _calculationEngine.getData().getIterationCount() - 1;
	}

	/**
	 * A copy is walked, so a listener may remove itself while it is told.
	 */
	Vector<IControllerListener> getListeners() {
		return new Vector<IControllerListener>(_listeners);
	}

	void onStarted() {
		for (IControllerListener listener : getListeners())
			listener.controllerStarted();
	}

	void onPlayed() {
		for (IControllerListener listener : getListeners())
			listener.controllerPlayed();
	}

	void onBeforeOneStepPlayed() {
		for (IControllerListener listener : getListeners())
			listener.controllerBeforeOneStepPlayed();
	}

	void onOneStepPlayed() {
		for (IControllerListener listener : getListeners())
			listener.controllerOneStepPlayed();
	}

	void onPaused() {
		for (IControllerListener listener : getListeners())
			listener.controllerPaused();
	}

	void onEndReached() {
		for (IControllerListener listener : getListeners())
			listener.controllerEndReached();
	}

	void onHalted() {
		for (IControllerListener listener : getListeners())
			listener.controllerHalted();
	}

	void onReset() {
		for (IControllerListener listener : getListeners())
			listener.controllerReset();
	}

	void onReplayed() {
		for (IControllerListener listener : getListeners())
			listener.controllerReplayed();
	}

	void onStepChanged() {
		for (IControllerListener listener : getListeners())
			listener.controllerStepChanged();
	}

	void onMinIndependentValueChanged() {
		for (IControllerListener listener : getListeners())
			listener.controllerMinIndependentValueChanged();
	}

	void onMaxIndependentValueChanged() {
		for (IControllerListener listener : getListeners())
			listener.controllerMaxIndependentValueChanged();
	}
}
