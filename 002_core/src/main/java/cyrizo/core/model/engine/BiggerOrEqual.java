package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class BiggerOrEqual extends Calculation {

	@Override
	public double calculate(Node node, IData data, int sit, int times, int dt, boolean degreeMode) {
        Node operandNode1 = _expressionHelper.getOperand(node, 0);
        Node operandNode2 = _expressionHelper.getOperand(node, 1);
        // As in Bigger, any nonzero dt is passed down to the operands as -1.
        double x = _calculationEngine.calculate(operandNode1,
                data, sit, times, dt == 0 ? 0 : -1, degreeMode);
        double y = _calculationEngine.calculate(operandNode2,
                data, sit, times, dt == 0 ? 0 : -1, degreeMode);
        // Equality is tested with Value.isEqual, so values that isEqual accepts also give 1.
        return (Value.isEqual(x, y) || Value.isBigger(x, y)) ? 1 : 0;
	}
	
}
