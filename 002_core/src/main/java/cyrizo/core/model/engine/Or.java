/*
 * Logical or of two operands: returns 1 when either one is nonzero and 0 only when both are zero.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Or extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node left = _expressionHelper.getOperand(expression, 0);
		Node right = _expressionHelper.getOperand(expression, 1);
		double leftValue = _calculationEngine.calculate(left, data, situation, iteration, interval, useDegrees);
		double rightValue = _calculationEngine.calculate(right, data, situation, iteration, interval, useDegrees);

		// Both operands have already been evaluated at this point, so there is no short circuit.
		return (Value.isZero(leftValue) && Value.isZero(rightValue)) ? 0 : 1;
	}
}
