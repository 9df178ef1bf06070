/*
 * Evaluates both operands at the same point and returns 1.0 when Value.isEqual reports them
 * unequal and 0.0 otherwise, so numeric expressions can use the result as a boolean.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Different extends Calculation
{
	public Different()
	{
	}
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		final Node left = _expressionHelper.getOperand(expression, 0);
		final Node right = _expressionHelper.getOperand(expression, 1);

		final double leftValue = _calculationEngine.calculate(left, data, situation, iteration, interval, useDegrees);
		final double rightValue = _calculationEngine.calculate(right, data, situation, iteration, interval, useDegrees);

		return !Value.isEqual(leftValue, rightValue) ? 1.0 : 0.0;
	}
}
