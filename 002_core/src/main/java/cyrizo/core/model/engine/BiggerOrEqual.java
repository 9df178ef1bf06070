/*
 * Greater-or-equal test that returns 1 or 0. Both operands are evaluated at the caller's situation
 * and iteration, and the result is 1 when Value.isEqual or Value.isBigger holds for x against y.
 * Whatever equality rule Value applies therefore also decides ties here.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class BiggerOrEqual extends Calculation {

	@Override
	public double calculate(Node node, IData data, int situation, int iteration, int interval, boolean degreeMode) {
        Node operandNode1 = _expressionHelper.getOperand(node, 0);
        Node operandNode2 = _expressionHelper.getOperand(node, 1);
        // As in Bigger, any nonzero interval is passed down to the operands as -1.
        double x = _calculationEngine.calculate(operandNode1,
                data, situation, iteration, interval == 0 ? 0 : -1, degreeMode);
        double y = _calculationEngine.calculate(operandNode2,
                data, situation, iteration, interval == 0 ? 0 : -1, degreeMode);
        return (Value.isEqual(x, y) || Value.isBigger(x, y)) ? 1 : 0;
	}
	
}
