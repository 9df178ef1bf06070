/*
 * Returns the hyperbolic tangent of operand 0, evaluated with the caller's arguments; when
 * isDegrees is set the operand is converted to radians first, as Sin does.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class TanH extends Calculation
{
    public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean isDegrees)
    {
        Node nodeX = _expressionHelper.getOperand(expression, 0);
        double x = _calculationEngine.calculate(nodeX, data, situation, iteration, interval, isDegrees);
        return Math.tanh(isDegrees ? Math.toRadians(x) : x);
    }
}
