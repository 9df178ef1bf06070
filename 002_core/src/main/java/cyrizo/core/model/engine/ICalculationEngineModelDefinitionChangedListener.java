package cyrizo.core.model.engine;

/**
 * Registered through addModelDefinitionChangedListener on the engine; the callback carries no
 * arguments.
 */
public interface ICalculationEngineModelDefinitionChangedListener {
	/**
	 * Defines the event handler interface for listeners for the model definition changed event.
	 * <p>
	 * This event is fired when the calculation engine model definition has changed.
	 */
	void calculationEngineModelDefinitionChanged();
}
