/*
 * Base-10 logarithm of the operand; as with Math.log10, negative input gives NaN and zero gives
 * negative infinity.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Log extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node operand = _expressionHelper.getOperand(expression, 0);
		double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);

		return Math.log10(value);
	}
}
