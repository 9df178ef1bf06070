package cyrizo.core.model;

/**
 * Empty IModelListener, so listeners override only the events they need.
 */
public class ModelListenerAdapter implements IModelListener {
	public void modelChanged() {
	}

	public void modelCleared() {
	}

	public void decimalPlacesChanged() {
	}

	public void exponentialThresholdChanged() {
	}

	public void useDegreesChanged() {
	}

	public void isProtectedChanged() {
	}

	public void situationActiveChanged() {
	}
}
