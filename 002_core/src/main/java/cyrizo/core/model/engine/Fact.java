/*
 * Computes the factorial of its one operand after rounding it to the nearest whole number, and
 * gives NaN for a negative operand.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Fact extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node operand = _expressionHelper.getOperand(expression, 0);
		double acumulator = 1;

		double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);
		if (value < 0)
			return Double.NaN;

		// Rounding means 3.6 gives 4*3*2*1 = 24, while 0 or anything below 0.5 skips the loop and
		// gives 1.
		for (long factor = Math.round(value); factor > 0; factor--) {
			acumulator *= factor;
		}
		return acumulator;
	}
}
