/*
 * Evaluates to Euler's number and ignores the expression and every other argument.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class E extends Calculation
{
	public E()
	{
	}
	@Override
	public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean useDegrees)
	{
		return Math.E;
	}
}
