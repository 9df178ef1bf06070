/*
 * Passes evaluation through to its one inner operand and returns that value unchanged.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Parentheses extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node operand = _expressionHelper.getOperand(expression, 0);
		return _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);
	}
}
