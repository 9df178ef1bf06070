/*
 * Tells the controller to play, then evaluates and returns its operand, so it can sit inside an
 * expression without changing its value.
 */
package cyrizo.core.model.engine;

import cyrizo.core.controller.IController;

import org.w3c.dom.Node;

public class Play extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		IController controller = _calculationEngine.getController();
		controller.play();
		Node operand = _expressionHelper.getOperand(expression, 0);
		return _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);
	}
}
