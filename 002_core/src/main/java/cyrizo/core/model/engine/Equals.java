/*
 * Returns 1.0 when Value.isEqual accepts both operands and 0.0 otherwise.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Equals extends Calculation
{
	public Equals()
	{
	}
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		final Node left = _expressionHelper.getOperand(expression, 0);
		final Node right = _expressionHelper.getOperand(expression, 1);

		// The interval is not passed through: 0 stays 0, and any other interval becomes -1 for
		// both operands.
		final double leftValue = _calculationEngine.calculate(left, data, situation, iteration, interval == 0 ? 0 : -1, useDegrees);
		final double rightValue = _calculationEngine.calculate(right, data, situation, iteration, interval == 0 ? 0 : -1, useDegrees);

		return Value.isEqual(leftValue, rightValue) ? 1.0 : 0.0;
	}
}
