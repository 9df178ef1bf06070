/*
 * Returns 1 when operand 0 is at most operand 1 and 0 otherwise, using Value's tolerant
 * comparisons; both operands are read at interval 0 when asked for interval 0, otherwise at
 * interval -1.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class SmallerOrEqual extends Calculation
{
    public double calculate(Node expression, IData data, int situation, int iteration, int interval, boolean isDegrees)
    {
        Node nodeX = _expressionHelper.getOperand(expression, 0);
        Node nodeY = _expressionHelper.getOperand(expression, 1);
        
        double x = _calculationEngine.calculate(nodeX, data, situation, iteration, interval == 0 ? 0 : -1, isDegrees);
        double y = _calculationEngine.calculate(nodeY, data, situation, iteration, interval == 0 ? 0 : -1, isDegrees);
        
        // Example: x = 1e-16 and y = 0 differ by less than 1e-15, count as equal and give 1; two
        // NaN operands are equal under isEqual, so they also give 1.
        return Value.isEqual(x, y) || Value.isBigger(x, y) == false ? 1d : 0d;
    }
}
