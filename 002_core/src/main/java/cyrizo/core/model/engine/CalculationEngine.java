package cyrizo.core.model.engine;

import java.util.Vector;

import cyrizo.core.Factory;
import cyrizo.core.controller.IController;
import cyrizo.core.model.IModel;
import cyrizo.core.model.IModelDefinition;
import cyrizo.core.model.IModelDefinitionListener;
import cyrizo.core.model.TermTypes;

import org.w3c.dom.Node;

/**
 * Calculates the model one iteration at a time for every situation. Iteration 0 holds the inputs:
 * parameters and initial conditions. Each later iteration starts as a copy of the previous one,
 * then the subclass advances the differentiations and the functions are evaluated in dependency
 * order.
 */
public abstract class CalculationEngine implements ICalculationEngine, IModelDefinitionListener {

	protected IData _data;
	protected int _iteration;
	protected IModel _model;
	protected IModelDefinition _modelDefinition;
	protected double _step = 0.1;
	protected boolean _isCalculatingDifferencials = false;

	private int _iterationsCalculatedCount = 0;
	private IController _controller;
	private OperationCollection _operations;
	private ExpressionHelper _expressionHelper = new ExpressionHelper();
	private int _noCalculateCount = 0;
	private boolean _isRecalculatePending = false;

	private Vector<ICalculationEngineIterationChangedListener> _iterationChangedListeners = new Vector<ICalculationEngineIterationChangedListener>();
	private Vector<ICalculationEngineModelDefinitionChangedListener> _modelDefinitionChangedListeners = new Vector<ICalculationEngineModelDefinitionChangedListener>();

	public CalculationEngine(IModel model) {
		_model = model;
		_operations = OperationCollection.getStandard();
		_operations.setCalculationEngine(this);
		_data = Factory.getInstance().getIData(1, new String[] { getIndependentName() });
	}

	/**
	 * Advances the differential variables of the situation to the current iteration.
	 */
	protected abstract void calculateDifferenciations(int situation);

	protected double calculateVariable(Node expression, IData data, int situation, int iteration, int interval) {
		return data.get(situation, ExpressionHelper.getVariableName(expression), iteration);
	}

	public IModel getModel() {
		return _model;
	}

	public IModelDefinition getModelDefinition() {
		return _modelDefinition;
	}

	public void setModelDefinition(IModelDefinition definition) {
		_modelDefinition = definition;
		_modelDefinition.addListener(this);
		definitionChanged();
	}

	/**
	 * Rebuilds the data for the new terms, keeping the inputs of the terms that stay, and starts
	 * again from iteration 0.
	 */
	public void definitionChanged() {
		rebuildData(getIterationCount());
		reset();
		onModelDefinitionChanged();
	}

	/**
	 * Situation-free terms take situation 0's input in every situation.
	 */
	public void termTypeChanged() {
		for (String term : _data.getTerms()) {
			if (_modelDefinition.isSituationFree(term)) {
				for (int situation = 1; situation < getSituationCount(); situation++)
					_data.set(situation, term, 0, _data.get(0, term, 0));
			}
		}

		recalculate();
	}

	public IController getController() {
		return _controller;
	}

	public void setController(IController controller) {
		_controller = controller;
	}

	public IData getData() {
		return _data;
	}

	public int getSituationCount() {
		return _data.getSituationCount();
	}

	public String getIndependentName() {
		return _modelDefinition == null ? "t" : _modelDefinition.getIndependentName();
	}

	public double getStep() {
		return _step;
	}

	public void setStep(double step) {
		_step = step;
		reset();
	}

	public int getIteration() {
		return _iteration;
	}

	/**
	 * The iteration nearest to the value of the independent variable, within the run.
	 */
	public int getIteration(double independentValue) {
		if (_step <= 0)
			return 0;

		long iteration = Math.round((independentValue - getMinIndependentValue()) / _step);
		return (int) Math.max(0, Math.min(iteration, _data.getIterationCount() - 1));
	}

	public void setIteration(int iteration) {
		iteration = Math.max(0, Math.min(iteration, _data.getIterationCount() - 1));

		while (_iterationsCalculatedCount <= iteration)
			calculateIteration(_iterationsCalculatedCount);

		_iteration = iteration;
		onIterationChanged();
	}

	public void setIndependent(double independentValue) {
		setIteration(getIteration(independentValue));
	}

	public double getIndependentValue() {
		return get(0, getIndependentName());
	}

	public int getIterationsCalculatedCount() {
		return _iterationsCalculatedCount;
	}

	public boolean exists(String variableName) {
		return _data.exists(variableName);
	}

	public double get(int situation, String name) {
		return get(situation, name, _iteration);
	}

	public double get(int situation, String name, int iteration) {
		return _data.get(situation, name, iteration);
	}

	/**
	 * Writes at the current iteration, in every situation for a situation-free term. A change of
	 * an input recalculates the run; a later change drops the iterations after it.
	 */
	public void set(int situation, String name, double value) {
		if (_modelDefinition != null && _modelDefinition.isSituationFree(name)) {
			for (int otherSituation = 0; otherSituation < getSituationCount(); otherSituation++)
				_data.set(otherSituation, name, _iteration, value);
		}
		else
			_data.set(situation, name, _iteration, value);

		if (_iteration == 0) {
			recalculate();
			return;
		}

		calculateFunctions();
		_iterationsCalculatedCount = _iteration + 1;
		onIterationChanged();
	}

	/**
	 * Advances one iteration: the first call calculates iteration 0, then either replays an
	 * iteration already calculated or calculates the next one. Nothing happens at the end.
	 */
	public void calculate() {
		if (_iterationsCalculatedCount == 0)
			calculateIteration(0);
		else if (_iteration < _iterationsCalculatedCount - 1)
			_iteration++;
		else if (_iteration < _data.getIterationCount() - 1)
			calculateIteration(_iteration + 1);
		else
			return;

		onIterationChanged();
	}

	/**
	 * A variable is read through calculateVariable; any other node through its calculation. A
	 * number literal has no calculation of its own, and a node that can't be calculated gives NaN.
	 */
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		if (expression == null)
			return Double.NaN;

		String name = _expressionHelper.getName(expression);
		String type = _expressionHelper.getType(expression);
		String text = _expressionHelper.getText(expression);

		if (name.equals("literal") && type.equals("variable"))
			return calculateVariable(expression, data, situation, iteration, interval);

		// A fake operand of an incomplete line is a literal with no text.
		if (name.equals("literal") && text.length() == 0)
			return Double.NaN;

		ICalculation calculation = _operations.find(name, text);

		if (calculation == null && name.equals("literal") && type.equals("number"))
			calculation = _operations.find("literal", "");

		if (calculation == null)
			return Double.NaN;

		return calculation.calculate(expression, data, situation, iteration, interval, useDegrees);
	}

	/**
	 * Evaluates the functions at the current iteration, in every situation.
	 */
	public void calculateFunctions() {
		for (int situation = 0; situation < getSituationCount(); situation++)
			calculateFunctions(situation, _iteration);
	}

	/**
	 * Calculates the iterations already calculated again, for instance after an input changed,
	 * and stays at the current iteration. Between beginNoCalculate and endNoCalculate it only
	 * waits for the end.
	 */
	public void recalculate() {
		if (_noCalculateCount > 0) {
			_isRecalculatePending = true;
			return;
		}

		int iteration = _iteration;
		int count = Math.max(_iterationsCalculatedCount, 1);

		for (int calculatedIteration = 0; calculatedIteration < count; calculatedIteration++)
			calculateIteration(calculatedIteration);

		_iteration = iteration;
		onIterationChanged();
	}

	public void beginNoCalculate() {
		_noCalculateCount++;
	}

	public void endNoCalculate() {
		if (_noCalculateCount > 0)
			_noCalculateCount--;

		if (_noCalculateCount == 0 && _isRecalculatePending) {
			_isRecalculatePending = false;
			recalculate();
		}
	}

	/**
	 * Clears every iteration after the inputs, resizing the data when the range or step changed,
	 * and calculates iteration 0.
	 */
	public void reset() {
		if (_data.getIterationCount() != getIterationCount())
			rebuildData(getIterationCount());

		_data.reset();
		_iterationsCalculatedCount = 0;
		calculateIteration(0);
		onIterationChanged();
	}

	public void addIterationChangedListener(ICalculationEngineIterationChangedListener l) {
		_iterationChangedListeners.add(l);
	}

	public void removeIterationChangedListener(ICalculationEngineIterationChangedListener l) {
		_iterationChangedListeners.remove(l);
	}

	public void addModelDefinitionChangedListener(ICalculationEngineModelDefinitionChangedListener l) {
		_modelDefinitionChangedListeners.add(l);
	}

	public void removeModelDefinitionChangedListener(ICalculationEngineModelDefinitionChangedListener l) {
		_modelDefinitionChangedListeners.remove(l);
	}

	/**
	 * Calculates the iteration in every situation and makes it the current one.
	 */
	void calculateIteration(int iteration) {
		_iteration = iteration;

		for (int situation = 0; situation < getSituationCount(); situation++) {
			if (iteration == 0) {
				_data.set(situation, getIndependentName(), 0, getMinIndependentValue());
				calculateTermsExpressions(situation);
			}
			else {
				for (String term : _data.getTerms())
					_data.copy(situation, term, iteration - 1, iteration, 1.0);

				calculateDifferenciations(situation);
				_data.set(situation, getIndependentName(), iteration, getMinIndependentValue() + iteration * _step);
			}

			calculateFunctions(situation, iteration);
		}

		_iterationsCalculatedCount = iteration + 1;
	}

	/**
	 * Applies the x!k = ... lines: the value goes to the iteration k selects.
	 */
	void calculateTermsExpressions(int situation) {
		if (_modelDefinition == null)
			return;

		for (Node expression : _modelDefinition.getTermsExpressions()) {
			Node indexing = expression.getFirstChild();
			String term = ExpressionHelper.getVariableName(indexing.getFirstChild());
			int iteration = getIteration(calculate(indexing.getLastChild(), _data, situation, 0, 0, getUseDegrees()));

			_data.set(situation, term, iteration, calculate(ExpressionHelper.getDefinition(expression), _data, situation, 0, 0, getUseDegrees()));
		}
	}

	/**
	 * At iteration 0 a last term keeps its input; afterwards it is calculated like a function.
	 */
	void calculateFunctions(int situation, int iteration) {
		if (_modelDefinition == null)
			return;

		for (Node expression : _modelDefinition.getFunctionsDependencyOrder()) {
			String term = ExpressionHelper.getVariableName(ExpressionHelper.getFunctionVariable(expression));

			if (iteration == 0 && _modelDefinition.getTermType(term) == TermTypes.Last)
				continue;

			_data.set(situation, term, iteration, calculate(ExpressionHelper.getDefinition(expression), _data, situation, iteration, 0, getUseDegrees()));
		}
	}

	/**
	 * The number of iterations from the controller's minimum to its maximum by the step.
	 */
	int getIterationCount() {
		double range = getMaxIndependentValue() - getMinIndependentValue();

		if (_step <= 0 || range <= 0)
			return 1;

		return (int) Math.floor(range / _step + 1e-9) + 1;
	}

	/**
	 * New data for the model's terms; the terms that stay keep their inputs.
	 */
	void rebuildData(int iterationCount) {
		Vector<String> terms = _modelDefinition == null ? new Vector<String>() : new Vector<String>(_modelDefinition.getTerms());
		if (!terms.contains(getIndependentName()))
			terms.add(getIndependentName());

		IData data = Factory.getInstance().getIData(iterationCount, terms.toArray(new String[terms.size()]));

		for (String term : terms) {
			for (int situation = 0; situation < data.getSituationCount(); situation++) {
				if (_data.exists(term))
					data.set(situation, term, 0, _data.get(situation, term, 0));
			}
		}

		_data = data;
	}

	double getMinIndependentValue() {
		return _controller == null ? 0 : _controller.getMinIndependentValue();
	}

	double getMaxIndependentValue() {
		return _controller == null ? 0 : _controller.getMaxIndependentValue();
	}

	boolean getUseDegrees() {
		return _model != null && _model.getUseDegrees();
	}

	void onIterationChanged() {
		for (int listenerIndex = 0; listenerIndex < _iterationChangedListeners.size(); listenerIndex++)
			_iterationChangedListeners.get(listenerIndex).calculationEngineIterationChanged();
	}

	void onModelDefinitionChanged() {
		for (int listenerIndex = 0; listenerIndex < _modelDefinitionChangedListeners.size(); listenerIndex++)
			_modelDefinitionChangedListeners.get(listenerIndex).calculationEngineModelDefinitionChanged();
	}
}
