/*
 * Returns a random real from 0 inclusive up to the operand exclusive; a negative operand gives a
 * value in (operand, 0].
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Rnd extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node operand = _expressionHelper.getOperand(expression, 0);
		double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);
		return Math.random() * value;
	}
}
