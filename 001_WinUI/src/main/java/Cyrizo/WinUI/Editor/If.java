/*
 * Binary operator drawn as left operand, a comma, then right operand, at positions laid out by
 * BinaryOperator.
 */
package Cyrizo.WinUI.Editor;

public class If extends BinaryOperator {
    @Override
    protected void paintSelf() {
        Inline left = getChild(0);
        Inline right = getChild(1);

        _graphics.drawImage(left._bitmap, leftPoint.x, leftPoint.y, null);
        _graphics.drawString(",", point.x + 1, _centerLine + 2);
        _graphics.drawImage(right._bitmap, rightPoint.x, rightPoint.y, null);
    }
}
