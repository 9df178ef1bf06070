/*
 * Contract for the engine that steps a model through iterations and evaluates expressions.
 * Calculation classes call back into calculate(Node, ...) to evaluate their operands recursively.
 * They use getIteration(double) to turn an independent-variable value into an iteration index, and
 * getController to reach play and pause. Listeners can subscribe to iteration changes and to model
 * definition changes.
 */
package cyrizo.core.model.engine;

import cyrizo.core.controller.IController;
import cyrizo.core.model.IModelDefinition;

import org.w3c.dom.Node;

public interface ICalculationEngine {
	public void beginNoCalculate();

	public void endNoCalculate();

	public IData getData();

	public int getIteration();

	public int getIteration(double independentValue);

	public void setIteration(int iteration);

	public double getStep();

	public void setStep(double step);

	public IModelDefinition getModelDefinition();

	public void setModelDefinition(IModelDefinition definition);

	public double getIndependentValue();

	public double get(int situation, String name);

	public double get(int situation, String name, int iteration);

	public void set(int situation, String name, double value);

	public void calculate();

	/**
	 * Operators recurse through this method with the situation, iteration, interval and degree
	 * flag they received, and change only the node or, in Last and Index, the iteration.
	 */
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees);

	public void calculateFunctions();

	public void recalculate();

	public int getIterationsCalculatedCount();

	public String getIndependentName();

	public void addIterationChangedListener(ICalculationEngineIterationChangedListener l);

	public void removeIterationChangedListener(ICalculationEngineIterationChangedListener l);

	public void addModelDefinitionChangedListener(ICalculationEngineModelDefinitionChangedListener l);

	public void removeModelDefinitionChangedListener(ICalculationEngineModelDefinitionChangedListener l);

	public boolean exists(String variableName);

	public void reset();

	public void setIndependent(double independentValue);

	public int getSituationCount();

	public void setController(IController controller);

	public IController getController();
}
