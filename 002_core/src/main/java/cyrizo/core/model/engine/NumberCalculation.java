/*
 * Returns the numeric value the helper reads from a number literal node, without evaluating any
 * operand.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class NumberCalculation extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		return _expressionHelper.getValue(expression);
	}
}
