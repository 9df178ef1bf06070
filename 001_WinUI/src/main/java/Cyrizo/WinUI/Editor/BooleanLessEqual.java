/*
 * Paints a binary operator node with an opening-right glyph plus an underline stroke between the
 * operand bitmaps; layout and caret handling come from BinaryOperator.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

public class BooleanLessEqual extends BinaryOperator
{
//====================================================================
    public BooleanLessEqual()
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
        _graphics.drawLine(point.x + 2, _centerLine, point.x + 6, point.y + 2);
        _graphics.drawLine(point.x + 2, _centerLine, point.x + 6, point.y + 6);
        // The third stroke runs from 2 below the center line on the left to point.y+8, which is 4
        // below it, on the right, the last row of the 9-pixel glyph box.
        _graphics.drawLine(point.x + 2, _centerLine + 2, point.x + 6, point.y + 8);
        _graphics.drawImage(right._bitmap, rightPoint.x, rightPoint.y, null);
    }
//====================================================================
}
