/*
 * Paints a binary operator node with a glyph opening to the left between the operand bitmaps;
 * layout and caret handling come from BinaryOperator.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

public class BooleanMore extends BinaryOperator
{
//====================================================================
    public BooleanMore()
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
        // Since point.y equals _centerLine minus 4, the strokes start 2 above and 2 below the
        // center line on the left and meet on it at x offset 6.
        _graphics.drawLine(point.x + 2, point.y + 2, point.x + 6, _centerLine);
        _graphics.drawLine(point.x + 2, point.y + 6, point.x + 6, _centerLine);
        _graphics.drawImage(right._bitmap, rightPoint.x, rightPoint.y, null);
    }
//====================================================================
}
