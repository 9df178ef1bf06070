package cyrizo.core.model;

import cyrizo.core.controller.IController;
import cyrizo.core.model.engine.ICalculationEngine;

/**
 * The model the windows share: its calculation engine, controller and display settings.
 */
public interface IModel {
	public void addListener(IModelListener listener);

	public ICalculationEngine getCalculationEngine();

	public IController getController();

	public boolean getAreCasesEnabled();

	public int getDecimalPlaces();

	public void setDecimalPlaces(int decimalPlaces);

	public int getExponentialThreshold();

	public void setExponentialThreshold(int exponentialThreshold);

	public boolean getUseDegrees();

	public void setUseDegrees(boolean useDegrees);

	public boolean getIsProtected();

	public void setIsProtected(boolean isProtected);

	/**
	 * Installs an empty definition and fires modelCleared.
	 */
	public void clear();
}
