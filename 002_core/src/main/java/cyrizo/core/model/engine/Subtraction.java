package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Subtraction extends Calculation
{
    /**
     * Evaluates both operands at the same cell and returns x minus y, operand 0 first.
     */
    public double calculate(Node expression, IData data, int situation, int row, int column, boolean isDegrees)
    {
        Node nodeX = _expressionHelper.getOperand(expression, 0);
        Node nodeY = _expressionHelper.getOperand(expression, 1);
        double x = _calculationEngine.calculate(nodeX, data, situation, row, column, isDegrees);
        double y = _calculationEngine.calculate(nodeY, data, situation, row, column, isDegrees);
        return x - y;
    }
}
