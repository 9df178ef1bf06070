package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Smaller extends Calculation
{
    /**
     * Yields 1 when x is smaller than y and 0 otherwise; values within the 1e-15 tolerance count
     * as equal, so not smaller.
     */
    public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean isDegrees)
    {
        Node nodeX = _expressionHelper.getOperand(expression, 0);
        Node nodeY = _expressionHelper.getOperand(expression, 1);
        
        // Both operands are read at interval 0 when the caller asks for interval 0, otherwise at
        // interval -1.
        double x = _calculationEngine.calculate(nodeX, data, situation, iteration, interval == 0 ? 0 : -1, isDegrees);
        double y = _calculationEngine.calculate(nodeY, data, situation, iteration, interval == 0 ? 0 : -1, isDegrees);
        
        return Value.isBigger(x, y) || Value.isEqual(x, y) ? 0d : 1d;
    }
}
