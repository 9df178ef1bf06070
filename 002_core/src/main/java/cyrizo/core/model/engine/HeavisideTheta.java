/*
 * Evaluates the unit step of its one operand: 1 above zero, 0 below zero and 0.5 at exactly zero.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class HeavisideTheta extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		Node operand = _expressionHelper.getOperand(expression, 0);
		double value = _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);
		
		// A NaN operand fails both comparisons and so yields 0.5.
		if (value > 0)
			return 1;
		else if (value < 0)
			return 0;
		else
			return 0.5;
		
	}
}
