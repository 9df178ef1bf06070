/*
 * Approximates a unit impulse from the engine's step, as a pulse of height 1/step over (-step/2,
 * step/2). For example, with step 0.1 an operand within ±0.05 gives 10, and anything else gives 0.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class DiracDelta extends Calculation
{
	public DiracDelta()
	{
	}
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		final Node operand = _expressionHelper.getOperand(expression, 0);

		final double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);
		final double epsilon = _calculationEngine.getStep();
		
		return value > -epsilon / 2 && value < epsilon / 2 ? 1 / epsilon : 0;
	}
}
