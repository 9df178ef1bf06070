/*
 * Picks the value of a piecewise definition. Operands are scanned in order, and an "if" operand,
 * with operand 1 as its condition and operand 0 as its result, returns at once when its condition
 * is nonzero.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Equations extends Calculation
{
	public Equations()
	{
	}
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		final int count = _expressionHelper.getOperandCount(expression);

		Node defaultOperand = null;

		for (int operandIndex = 0; operandIndex < count; operandIndex++)
		{
			final Node operand = _expressionHelper.getOperand(expression, operandIndex);
			final String type = _expressionHelper.getType(operand);

			// The type test ignores case. Any operand of another type becomes the fallback, and a
			// later one replaces an earlier one.
			if (type.equalsIgnoreCase("if"))
			{
				final Node left = _expressionHelper.getOperand(operand, 0);
				final Node right = _expressionHelper.getOperand(operand, 1);

				final double condition = _calculationEngine.calculate(right, data, situation, iteration, interval, useDegrees);
				if (!Value.isZero(condition))
					return _calculationEngine.calculate(left, data, situation, iteration, interval, useDegrees);
			}
			else
				defaultOperand = operand;
		}

		if (defaultOperand != null)
			return _calculationEngine.calculate(defaultOperand, data, situation, iteration, interval, useDegrees);

		// With no true condition and no fallback, the result is NaN.
		return Double.NaN;
	}
}
