/*
 * Evaluates operand 0 through the calculation engine, turns degrees into radians when asked, and
 * returns one over its sine; 0 gives Infinity.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class CoSec extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node operand = _expressionHelper.getOperand(expression, 0);
		double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);

		return 1 / Math.sin(useDegrees ? Math.toRadians(value) : value);
	}
}
