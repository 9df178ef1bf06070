/*
 * Evaluates its operand at the previous iteration; iteration 0 has no previous iteration, so it
 * returns NaN.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Last extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		if (iteration == 0)
			return Double.NaN;

		Node operand = _expressionHelper.getOperand(expression, 0);
		return _calculationEngine.calculate(operand, data, situation, Math.max(iteration - 1, 0), interval, useDegrees);
	}
}
