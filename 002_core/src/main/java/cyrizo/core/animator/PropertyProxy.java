package cyrizo.core.animator;

import java.util.Vector;

import cyrizo.core.model.IModel;
import cyrizo.core.model.engine.CalculationEngine;
import cyrizo.core.model.engine.ICalculationEngine;
import cyrizo.core.model.engine.ICalculationEngineIterationChangedListener;

/**
 * A property bound to a term of the calculation engine, read at a situation and at the engine's
 * current iteration (or at a fixed one), or a plain number. A term-bound property tells its
 * listeners whenever the engine's iteration changes.
 */
public class PropertyProxy implements IPropertyProxy, ICalculationEngineIterationChangedListener {

	ICalculationEngine _calculationEngine;
	String _name;
	int _situation = 0;
	/**
	 * -1 follows the engine's current iteration.
	 */
	int _iteration = -1;
	double _value = 0.0;
	boolean _isNumber = false;
	boolean _isFixed = false;

	Vector<IPropertyListener> _listeners = new Vector<IPropertyListener>();

	public PropertyProxy(String term, ICalculationEngine calculationEngine) {
		_name = term == null ? "" : term;
		_calculationEngine = calculationEngine;
		_calculationEngine.addIterationChangedListener(this);
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name == null ? "" : name;
		_isNumber = false;
		onPropertyNameChanged();
		onPropertyChanged();
	}

	public int getSituation() {
		return _situation;
	}

	public void setSituation(int situation) {
		_situation = situation;
		onPropertyChanged();
	}

	/**
	 * Pins the property to an iteration; -1 follows the engine again.
	 */
	public void setIteration(int iteration) {
		_iteration = iteration;
		onPropertyChanged();
	}

	public double getValue() {
		if (_isNumber)
			return _value;

		return _calculationEngine.get(_situation, _name, getIteration());
	}

	public void setValue(double value) {
		setValue(value, true);
	}

	/**
	 * A term is written into the engine, which recalculates what depends on it; a property without
	 * a term becomes the number.
	 */
	public void setValue(double value, boolean notify) {
		if (isTerm()) {
			if (getIteration() == _calculationEngine.getIteration())
				_calculationEngine.set(_situation, _name, value);
			else {
				boolean isSituationFree = _calculationEngine.getModelDefinition().isSituationFree(_name);
				for (int situation = 0; situation < _calculationEngine.getSituationCount(); situation++) {
					if (situation == _situation || isSituationFree)
						_calculationEngine.getData().set(situation, _name, getIteration(), value);
				}
				_calculationEngine.recalculate();
			}
		}
		else {
			_value = value;
			_isNumber = true;
		}

		if (notify)
			onPropertyChanged();
	}

	public boolean isNumber() {
		return _isNumber;
	}

	/**
	 * Becoming a number keeps the value the property has now.
	 */
	public void setIsNumber(boolean isNumber) {
		if (isNumber && !_isNumber)
			_value = getValue();

		_isNumber = isNumber;
		onPropertyChanged();
	}

	public boolean isFixed() {
		return _isFixed;
	}

	public void setIsFixed(boolean isFixed) {
		_isFixed = isFixed;
		onFixedChanged();
	}

	public boolean isTerm() {
		return !_isNumber && _calculationEngine.exists(_name);
	}

	public boolean isValid() {
		return _isNumber || _calculationEngine.exists(_name);
	}

	public double getMinimum() {
		return getExtreme(true);
	}

	public double getMaximum() {
		return getExtreme(false);
	}

	/**
	 * Over the iterations calculated so far, leaving out NaN and infinite values; 0.0 when none is
	 * left. A number is its own minimum and maximum.
	 */
	double getExtreme(boolean isMinimum) {
		if (_isNumber)
			return _value;

		double extreme = Double.NaN;
		for (int iteration = 0; iteration < _calculationEngine.getIterationsCalculatedCount(); iteration++) {
			double value = _calculationEngine.get(_situation, _name, iteration);

			if (Double.isNaN(value) || Double.isInfinite(value))
				continue;

			if (Double.isNaN(extreme) || (isMinimum ? value < extreme : value > extreme))
				extreme = value;
		}

		return Double.isNaN(extreme) ? 0.0 : extreme;
	}

	public int getDecimalPlaces() {
		IModel model = getModel();
		return model == null ? 2 : model.getDecimalPlaces();
	}

	public int getExponentialThreshold() {
		IModel model = getModel();
		return model == null ? 3 : model.getExponentialThreshold();
	}

	public void addListener(IPropertyListener listener) {
		_listeners.add(listener);
	}

	public void removeListener(IPropertyListener listener) {
		_listeners.remove(listener);
	}

	public void calculationEngineIterationChanged() {
		if (!_isNumber)
			onPropertyChanged();
	}

	int getIteration() {
		return _iteration < 0 ? _calculationEngine.getIteration() : _iteration;
	}

	IModel getModel() {
		if (_calculationEngine instanceof CalculationEngine)
			return ((CalculationEngine) _calculationEngine).getModel();

		return null;
	}

	void onPropertyChanged() {
		for (IPropertyListener listener : new Vector<IPropertyListener>(_listeners))
			listener.propertyChanged();
	}

	void onPropertyNameChanged() {
		for (IPropertyListener listener : new Vector<IPropertyListener>(_listeners))
			listener.propertyNameChanged();
	}

	void onFixedChanged() {
		for (IPropertyListener listener : new Vector<IPropertyListener>(_listeners))
			listener.fixedChanged();
	}
}
