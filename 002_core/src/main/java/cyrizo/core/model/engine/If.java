/*
 * Evaluates a condition operand and an action operand, and returns the action's value when the
 * condition is nonzero, otherwise 0.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class If extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node left = _expressionHelper.getOperand(expression, 0);
		Node right = _expressionHelper.getOperand(expression, 1);
		final double condition = _calculationEngine.calculate(left, data, situation, iteration, interval, useDegrees);
		// Both operands are evaluated before the test, so the action runs even when the condition
		// is zero, along with side effects such as play or pause.
		final double action = _calculationEngine.calculate(right, data, situation, iteration, interval, useDegrees);
		// 0 is False. Anything else is True
		return Value.isZero(condition) ? 0 : action;
	}
}
