package cyrizo.core.model.engine;

/**
 * Registered through addIterationChangedListener on the engine; the callback carries no arguments.
 */
public interface ICalculationEngineIterationChangedListener {
	/**
	 * Defines the event handler interface for listeners for the iteration changed event.
	 * <p>
	 * This event is fired when the calculation engine iterations have changed.
	 */
	void calculationEngineIterationChanged();
}
