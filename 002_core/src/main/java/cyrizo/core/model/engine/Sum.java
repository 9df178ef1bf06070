package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Sum extends Calculation
{
    /**
     * Evaluates both operands at the same iteration and interval and returns their plain double sum.
     */
    public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean isDegrees)
    {
        Node nodeX = _expressionHelper.getOperand(expression, 0);
        Node nodeY = _expressionHelper.getOperand(expression, 1);
        double x = _calculationEngine.calculate(nodeX, data, situation, iteration, interval, isDegrees);
        double y = _calculationEngine.calculate(nodeY,data, situation, iteration, interval, isDegrees);
        return x + y;
    }
}
