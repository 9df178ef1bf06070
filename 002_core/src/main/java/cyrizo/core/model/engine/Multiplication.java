/*
 * Multiplies two operands, except that zero times NaN, in either order, gives 0 instead of NaN.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Multiplication extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node left = _expressionHelper.getOperand(expression, 0);
		Node right = _expressionHelper.getOperand(expression, 1);
		final double leftValue = _calculationEngine.calculate(left, data, situation, iteration, interval, useDegrees);
		final double rightValue = _calculationEngine.calculate(right, data, situation, iteration, interval, useDegrees);
		// A factor of 0 cancels an undefined factor, so 0 times the '@' literal gives 0, while
		// infinity times 0 still gives NaN.
		if ((Value.isZero(leftValue) && Double.isNaN(rightValue)) || (Value.isZero(rightValue) && Double.isNaN(leftValue)))
			return 0;
		else
			return leftValue * rightValue;
	}
}
