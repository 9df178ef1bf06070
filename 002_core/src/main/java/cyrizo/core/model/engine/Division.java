/*
 * Divides operand 0 by operand 1, both evaluated at the same point.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Division extends Calculation
{
	public Division()
	{
	}
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		final Node left = _expressionHelper.getOperand(expression, 0);
		final Node right = _expressionHelper.getOperand(expression, 1);

		final double leftValue = _calculationEngine.calculate(left, data, situation, iteration, interval, useDegrees);
		final double rightValue = _calculationEngine.calculate(right, data, situation, iteration, interval, useDegrees);

		// A divisor that Value.isZero accepts gives positive infinity whatever the dividend's
		// sign, so 0/0 and -4/0 both return Double.POSITIVE_INFINITY.
		if (Value.isZero(rightValue))
			return Double.POSITIVE_INFINITY;
		
		return leftValue / rightValue;
	}
}
