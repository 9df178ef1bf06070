/*
 * Picks a random whole number between 0 and the rounded operand, inclusive.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class IRnd extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node operand = _expressionHelper.getOperand(expression, 0);
		double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);
		// For an operand of 5, Math.round(6) is 6, and the floor of random times 6 gives 0 to 5.
		return Math.floor(Math.random() * Math.round(value + 1));
	}
}
