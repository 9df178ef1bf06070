/*
 * Paints a binary operator node with a double-bar glyph between the operand bitmaps; layout and
 * caret handling come from BinaryOperator.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

public class BooleanEqual extends BinaryOperator
{
//====================================================================
    public BooleanEqual()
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
        // The two horizontal strokes lie one pixel above and one pixel below _centerLine and span
        // x offsets 2 to 6, so the pair stays centered however tall the operands are.
        _graphics.drawLine(point.x + 2, _centerLine - 1,  point.x + 6, _centerLine - 1);
        _graphics.drawLine(point.x + 2, _centerLine + 1,  point.x + 6, _centerLine + 1);
        _graphics.drawImage(right._bitmap, rightPoint.x, rightPoint.y, null);
    }
//====================================================================
}
