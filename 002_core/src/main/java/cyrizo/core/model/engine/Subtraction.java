package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Subtraction extends Calculation
{
    /**
     * Evaluates both operands at the same iteration and interval and returns x minus y, operand 0 first.
     */
    public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean isDegrees)
    {
        Node nodeX = _expressionHelper.getOperand(expression, 0);
        Node nodeY = _expressionHelper.getOperand(expression, 1);
        double x = _calculationEngine.calculate(nodeX, data, situation, iteration, interval, isDegrees);
        double y = _calculationEngine.calculate(nodeY, data, situation, iteration, interval, isDegrees);
        return x - y;
    }
}
