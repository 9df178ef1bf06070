/*
 * Gives how much the operand changed since the previous iteration: 5 now and 3.5 before gives 1.5.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Delta extends Calculation
{
	public Delta()
	{
	}
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		// Iteration 0 has no predecessor, so the result is NaN.
		if (iteration == 0)
			return Double.NaN;

		final Node operand = _expressionHelper.getOperand(expression, 0);

		final double current = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);

		final double previous = _calculationEngine.calculate(operand, data, situation, Math.max(iteration - 1, 0), interval, useDegrees);

		return current - previous;
	}
}
