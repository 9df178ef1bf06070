/*
 * Absolute value: evaluates the single operand through the shared engine with the same context and
 * returns Math.abs of it, so -3.5 gives 3.5.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Abs extends Calculation {

	@Override
	public double calculate(Node node, IData data, int situation, int iteration, int interval, boolean degreeMode) {
		Node operandNode = _expressionHelper
				.getOperand(node, 0);
		double x = _calculationEngine.calculate(operandNode, data, situation,
				iteration, interval, degreeMode);
		return Math.abs(x);
    }
	
}
