/*
 * Tells the controller to pause, then evaluates and returns its operand, so it can sit inside an
 * expression without changing its value.
 */
package cyrizo.core.model.engine;

import cyrizo.core.controller.IController;

import org.w3c.dom.Node;

public class Pause extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		IController controller = _calculationEngine.getController();
		controller.pause();
		Node operand = _expressionHelper.getOperand(expression, 0);
		return _calculationEngine.calculate(operand, data, situation, iteration, interval, useDegrees);
	}
}
