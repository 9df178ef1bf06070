/*
 * Secant of the operand, converted from degrees first when useDegrees is set; at 90 degrees cos is
 * tiny but not zero, so the result is huge, not infinite.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Sec extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node operand = _expressionHelper.getOperand(expression, 0);
		double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);

		return 1 / Math.cos(useDegrees ? Math.toRadians(value) : value);
	}
}
