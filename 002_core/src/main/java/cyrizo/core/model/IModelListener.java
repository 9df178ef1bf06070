package cyrizo.core.model;

public interface IModelListener {
	/**
	 * A new definition is installed and the data rebuilt.
	 */
	public void modelChanged();

	public void modelCleared();

	public void decimalPlacesChanged();

	public void exponentialThresholdChanged();

	public void useDegreesChanged();

	public void isProtectedChanged();

	public void situationActiveChanged();
}
