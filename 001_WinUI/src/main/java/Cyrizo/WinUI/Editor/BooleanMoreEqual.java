/*
 * Paints a binary operator node with an opening-left glyph plus an underline stroke between the
 * operand bitmaps; layout and caret handling come from BinaryOperator.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

public class BooleanMoreEqual extends BinaryOperator
{
//====================================================================
    public BooleanMoreEqual()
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
        _graphics.drawLine(point.x + 2, point.y + 2, point.x + 6, _centerLine);
        _graphics.drawLine(point.x + 2, point.y + 6, point.x + 6, _centerLine);
        // The extra stroke runs from point.y+8, which is 4 below the center line, on the left up
        // to 2 below it on the right, using the glyph box's last row.
        _graphics.drawLine(point.x + 2, point.y + 8, point.x + 6, _centerLine + 2);
        _graphics.drawImage(right._bitmap, rightPoint.x, rightPoint.y, null);
    }
//====================================================================
}
