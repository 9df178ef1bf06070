/*
 * Returns Math.PI for every node, ignoring operands and context.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Pi extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		return Math.PI;
	}
}
