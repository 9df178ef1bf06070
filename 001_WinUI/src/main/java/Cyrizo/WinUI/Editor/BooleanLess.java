/*
 * Paints a binary operator node with a glyph opening to the right between the operand bitmaps;
 * layout and caret handling come from BinaryOperator.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

public class BooleanLess extends BinaryOperator
{
//====================================================================
    public BooleanLess()
    {
        _color = Color.yellow.darker();
    }
//====================================================================
    @Override
    protected void paintSelf()
    {
        Inline left = getChild(0);
        Inline right = getChild(1);
        _graphics.drawImage(left._bitmap, leftPoint.x, leftPoint.y, null);
        // point.y is _centerLine minus 4, so both strokes start at the center line on the left and
        // fan out to 2 above and 2 below it on the right.
        _graphics.drawLine(point.x + 2, _centerLine, point.x + 6, point.y + 2);
        _graphics.drawLine(point.x + 2, _centerLine, point.x + 6, point.y + 6);
        _graphics.drawImage(right._bitmap, rightPoint.x, rightPoint.y, null);
    }
//====================================================================
}
