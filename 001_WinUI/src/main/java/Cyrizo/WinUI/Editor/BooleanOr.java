/*
 * Paints a binary operator node with a V-shaped glyph between the operand bitmaps; layout and
 * caret handling come from BinaryOperator.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

public class BooleanOr extends BinaryOperator
{
    public BooleanOr()
    {
        _color = Color.yellow.darker();
    }

    @Override
    protected void paintSelf()
    {
        Inline left = getChild(0);
        Inline right = getChild(1);

        _graphics.drawImage(left._bitmap, leftPoint.x, leftPoint.y, null);
        // The strokes go from (2,2) down to (4,6) and back up to (6,2), placing the point of the V
        // at the bottom middle.
        _graphics.drawLine(point.x + 2, point.y + 2, point.x + 4, point.y + 6);
        _graphics.drawLine(point.x + 4, point.y + 6, point.x + 6, point.y + 2);
        _graphics.drawImage(right._bitmap, rightPoint.x, rightPoint.y, null);
    }
}
