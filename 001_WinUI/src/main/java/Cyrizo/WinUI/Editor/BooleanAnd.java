/*
 * Paints a binary operator node whose glyph between the two operand bitmaps is an inverted V, two
 * strokes meeting at the top; layout and caret handling come from BinaryOperator.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

public class BooleanAnd extends BinaryOperator
{
//====================================================================
    public BooleanAnd()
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
        // The strokes run from (2,6) up to (4,2) and back down to (6,6) within the glyph box at
        // point, putting the apex at its top middle.
        _graphics.drawLine(point.x + 2, point.y + 6,point.x + 4,point.y + 2);
        _graphics.drawLine(point.x + 4, point.y + 2,point.x + 6,point.y + 6);
        _graphics.drawImage(right._bitmap, rightPoint.x, rightPoint.y, null);
    }
//====================================================================
}
