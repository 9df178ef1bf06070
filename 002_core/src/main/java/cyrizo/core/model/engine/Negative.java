/*
 * Negates its one operand; NaN stays NaN and 0 becomes -0.0 under Java double arithmetic.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Negative extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node operand = _expressionHelper.getOperand(expression, 0);
		final double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);
		return -value;
	}
}
