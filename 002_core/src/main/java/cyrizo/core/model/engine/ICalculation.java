/*
 * Contract each operator implements: calculate evaluates a node, with the helper reading operands
 * and the engine evaluating them.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public interface ICalculation {
	double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees);

	void setExpressionHelper(IExpressionHelper helper);

	ICalculationEngine getCalculationEngine();

	void setCalculationEngine(ICalculationEngine engine);
}
