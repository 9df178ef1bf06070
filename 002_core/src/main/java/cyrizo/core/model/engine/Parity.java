/*
 * Returns 2 for even and 1 for odd, judged on the whole part of the operand's absolute value.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Parity extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node operand = _expressionHelper.getOperand(expression, 0);
		final double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);

		// The 1e-12 nudge makes 2.9999999999999 count as 3, which is odd.
		double floor = Math.floor(Math.abs(value) + 1e-12);
		return Value.isZero(floor % 2) ? 2 : 1;
	}
}
