/*
 * Rounds its operand down toward negative infinity, so -2.5 becomes -3 and 2.5 becomes 2.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Int extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node operand = _expressionHelper.getOperand(expression, 0);
		double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);

		return Math.floor(value);
	}
}
