/*
 * Evaluates operand 0 through the calculation engine, turns degrees into radians when useDegrees
 * is set, and returns the hyperbolic cosine of that result.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class CosH extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node operand = _expressionHelper.getOperand(expression, 0);
		double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);

		return Math.cosh(useDegrees ? Math.toRadians(value) : value);
	}
}
