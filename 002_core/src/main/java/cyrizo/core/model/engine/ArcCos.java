/*
 * Arc cosine of the evaluated operand, in radians, or converted to degrees when degreeMode is set;
 * 0.5 gives 60 degrees, and inputs outside -1 to 1 give NaN.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class ArcCos extends Calculation {

	@Override
	public double calculate(Node node, IData data, int situation, int iteration, int interval, boolean degreeMode) {
		Node operandNode = _expressionHelper
				.getOperand(node, 0);
		double x = _calculationEngine.calculate(operandNode, data, situation,
				iteration, interval, degreeMode);

        return degreeMode ? Math.toDegrees(Math.acos(x)) : Math.acos(x);
    }
	
}
