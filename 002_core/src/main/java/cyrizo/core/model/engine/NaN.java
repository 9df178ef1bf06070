/*
 * Returns NaN for every node and ignores its operands and all context arguments.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class NaN extends Calculation {
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees) {
		return Double.NaN;
	}
}
