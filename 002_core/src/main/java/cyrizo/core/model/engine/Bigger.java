package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Bigger extends Calculation {

	@Override
	public double calculate(Node node, IData data, int situation, int iteration, int interval, boolean degreeMode) {
        Node operandNode1 = _expressionHelper.getOperand(node, 0);
        Node operandNode2 = _expressionHelper.getOperand(node, 1);
        // Any nonzero interval is passed down to the operands as -1, and a zero interval stays 0.
        double x = _calculationEngine.calculate(operandNode1,
                data, situation, iteration, interval == 0 ? 0 : -1, degreeMode);
        double y = _calculationEngine.calculate(operandNode2,
                data, situation, iteration, interval == 0 ? 0 : -1, degreeMode);
        // Compares through Value.isBigger rather than a plain > operator and returns 1 or 0.
        return Value.isBigger(x, y) ? 1 : 0;
	}
	
}
