/*
 * Returns operand 0 when operand 1 evaluates to nonzero, and 0.0 otherwise.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Else extends Calculation
{
	public Else()
	{
	}
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		final Node left = _expressionHelper.getOperand(expression, 0);
		final Node right = _expressionHelper.getOperand(expression, 1);

		// Operand 1 is the condition and operand 0 the result. A zero condition gives 0.0.
		final double condition = _calculationEngine.calculate(right, data, situation, iteration, interval, useDegrees);
		// The result is evaluated even when the condition is zero, so both operands are always
		// computed.
		final double result = _calculationEngine.calculate(left, data, situation, iteration, interval, useDegrees);

		return !Value.isZero(condition) ? result : 0.0;
	}
}
