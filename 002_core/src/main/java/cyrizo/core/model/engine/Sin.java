/*
 * Returns the sine of operand 0, which is evaluated through the calculation engine with the
 * caller's arguments and converted from degrees to radians first when isDegrees is set.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Sin extends Calculation
{
    public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean isDegrees)
    {
        Node nodeX = _expressionHelper.getOperand(expression, 0);
        double x = _calculationEngine.calculate(nodeX, data, situation, iteration, interval, isDegrees);
        return Math.sin(isDegrees ? Math.toRadians(x) : x); // java isn't degree oriented
    }
}
