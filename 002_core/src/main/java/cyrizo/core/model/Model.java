package cyrizo.core.model;

import java.util.Vector;

import cyrizo.core.controller.Controller;
import cyrizo.core.controller.IController;
import cyrizo.core.model.engine.ICalculationEngine;
import cyrizo.core.model.engine.ICalculationEngineModelDefinitionChangedListener;
import cyrizo.core.model.engine.RungeKutta;

import org.w3c.dom.Document;

/**
 * The program's model: a definition, the Runge-Kutta engine that calculates it and the controller
 * that plays the engine. Listeners hear of a new definition and of every change of a setting.
 */
public class Model implements IModel, ICalculationEngineModelDefinitionChangedListener {

	IModelDefinition _modelDefinition;
	ICalculationEngine _calculationEngine;
	IController _controller;

	int _decimalPlaces = 2;
	int _exponentialThreshold = 3;
	boolean _useDegrees = false;
	boolean _isProtected = false;

	Vector<IModelListener> _listeners = new Vector<IModelListener>();

	XmlUtils _xmlUtils = new XmlUtils();

	public Model() {
		_modelDefinition = new ModelDefinition();
		_modelDefinition.setDefinition(getEmptyDefinition());

		_calculationEngine = new RungeKutta(this);
		_controller = new Controller(_calculationEngine);
		_calculationEngine.setController(_controller);
		_calculationEngine.setModelDefinition(_modelDefinition);
		_calculationEngine.addModelDefinitionChangedListener(this);
	}

	/**
	 * A model document with no expressions.
	 */
	Document getEmptyDefinition() {
		Document definition = _xmlUtils.getEmptyDocument();
		_xmlUtils.addNode(_xmlUtils.addNode(_xmlUtils.createRootNode(definition, "cyrizo"), "model"), "expressions");
		return definition;
	}

	public void calculationEngineModelDefinitionChanged() {
		_controller.reset();

		for (IModelListener listener : getListeners())
			listener.modelChanged();
	}

	public void clear() {
		_modelDefinition.setDefinition(getEmptyDefinition());

		for (IModelListener listener : getListeners())
			listener.modelCleared();
	}

	public void addListener(IModelListener listener) {
		_listeners.add(listener);
	}

	public ICalculationEngine getCalculationEngine() {
		return _calculationEngine;
	}

	public IController getController() {
		return _controller;
	}

	/**
	 * Cases are on when the engine calculates more than one situation.
	 */
	public boolean getAreCasesEnabled() {
		return _calculationEngine.getSituationCount() > 1;
	}

	public int getDecimalPlaces() {
		return _decimalPlaces;
	}

	public void setDecimalPlaces(int decimalPlaces) {
		if (_decimalPlaces == decimalPlaces)
			return;

		_decimalPlaces = decimalPlaces;
		for (IModelListener listener : getListeners())
			listener.decimalPlacesChanged();
	}

	public int getExponentialThreshold() {
		return _exponentialThreshold;
	}

	public void setExponentialThreshold(int exponentialThreshold) {
		if (_exponentialThreshold == exponentialThreshold)
			return;

		_exponentialThreshold = exponentialThreshold;
		for (IModelListener listener : getListeners())
			listener.exponentialThresholdChanged();
	}

	public boolean getUseDegrees() {
		return _useDegrees;
	}

	/**
	 * Angles change meaning, so the run is calculated again.
	 */
	public void setUseDegrees(boolean useDegrees) {
		if (_useDegrees == useDegrees)
			return;

		_useDegrees = useDegrees;
		_calculationEngine.recalculate();
		for (IModelListener listener : getListeners())
			listener.useDegreesChanged();
	}

	public boolean getIsProtected() {
		return _isProtected;
	}

	public void setIsProtected(boolean isProtected) {
		if (_isProtected == isProtected)
			return;

		_isProtected = isProtected;
		for (IModelListener listener : getListeners())
			listener.isProtectedChanged();
	}

	/**
	 * A copy is walked, so a listener may add or remove listeners while it is told.
	 */
	Vector<IModelListener> getListeners() {
		return new Vector<IModelListener>(_listeners);
	}
}
