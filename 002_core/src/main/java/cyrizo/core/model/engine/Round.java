/*
 * Rounds to the nearest whole number with halves going up, so 2.5 gives 3, -2.5 gives -2 and NaN
 * gives 0.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Round extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node operand = _expressionHelper.getOperand(expression, 0);
		double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);

		return Math.round(value);
	}
}
