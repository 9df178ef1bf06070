/*
 * Returns the square root of operand 0, evaluated with the caller's arguments; isDegrees is passed
 * down but not applied here, and a negative operand gives NaN.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Sqrt extends Calculation
{
    public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean isDegrees)
    {
        Node nodeX = _expressionHelper.getOperand(expression, 0);
        double x = _calculationEngine.calculate(nodeX, data, situation, iteration, interval, isDegrees);
        return Math.sqrt(x);
    }
}
