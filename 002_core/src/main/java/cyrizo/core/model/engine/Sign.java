/*
 * Returns -1, 0 or 1 by the operand's sign and passes NaN through; zero is tested with
 * Value.isZero rather than exact comparison.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Sign extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node operand = _expressionHelper.getOperand(expression, 0);
		double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);

		if (Double.isNaN(value))
			return Double.NaN;
		else if (Value.isZero(value))
			return 0;
		else
			return value < 0 ? -1 : 1;
	}
}
