/*
 * Logical AND on numbers: always evaluates both operands through the engine, with no short
 * circuit, and returns 1 only when Value.isZero is false for each; for example, 2 and 0 gives 0.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class And extends Calculation {

	@Override
	public double calculate(Node node, IData data, int situation, int iteration, int interval, boolean degreeMode) {
		Node operandNode1 = _expressionHelper.getOperand(node, 0);
		Node operandNode2 = _expressionHelper.getOperand(node, 1);
		double x = _calculationEngine.calculate(operandNode1, data, situation,
				iteration, interval, degreeMode);
		double y = _calculationEngine.calculate(operandNode2, data, situation,
				iteration, interval, degreeMode);
		return (!Value.isZero(x) && !Value.isZero(y)) ? 1 : 0;
	}
	
}
