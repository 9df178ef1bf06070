/*
 * Arc tangent of the evaluated operand, in radians, or converted to degrees when degreeMode is
 * set; every finite input is valid, and 1 gives 45 degrees.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class ArcTan extends Calculation {

	@Override
	public double calculate(Node node, IData data, int situation, int iteration, int interval, boolean degreeMode) {
		Node operandNode = _expressionHelper
				.getOperand(node, 0);
		double x = _calculationEngine.calculate(operandNode, data, situation,
				iteration, interval, degreeMode);
		return degreeMode ? Math.toDegrees(Math.atan(x)) : Math.atan(x);
	}
	
}
