/*
 * Raises the left operand to the power of the right with Math.pow, except that a NaN base gives
 * NaN.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Power extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node left = _expressionHelper.getOperand(expression, 0);
		Node right = _expressionHelper.getOperand(expression, 1);
		double leftValue = _calculationEngine.calculate(left, data, situation, iteration, interval, useDegrees);
		double rightValue = _calculationEngine.calculate(right, data, situation, iteration, interval, useDegrees);
		// Math.pow(NaN, 0) is 1, so without this check '@' raised to 0 would yield 1.
		if (Double.isNaN(leftValue))
			return Double.NaN;
		else
			return Math.pow(leftValue, rightValue);
	}
}
