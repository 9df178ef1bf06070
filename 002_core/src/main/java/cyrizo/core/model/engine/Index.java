/*
 * Evaluates the left operand at the iteration that the engine maps the right operand's value to,
 * so the right side picks a point by independent value rather than by iteration number.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Index extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node left = _expressionHelper.getOperand(expression, 0);
		Node right = _expressionHelper.getOperand(expression, 1);
		
		double indexVal = _calculationEngine.calculate(right, data, situation, iteration, interval, useDegrees);
		
		int index = _calculationEngine.getIteration(indexVal);
		return _calculationEngine.calculate(left, data, situation, index, interval, useDegrees);
	}
}
