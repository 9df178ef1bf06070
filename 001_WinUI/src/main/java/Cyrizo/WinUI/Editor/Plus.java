/*
 * Binary operator drawn as left operand, a plus sign, then right operand, at positions laid out by
 * BinaryOperator.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

public class Plus extends BinaryOperator {
    @Override
    protected void paintSelf() {
        Inline left = getChild(0);
        Inline right = getChild(1);

        _graphics.drawImage(left._bitmap, leftPoint.x, leftPoint.y, null);
        // Empty operator text paints a 10-pixel error square with a small outlined box instead of
        // the cross, then restores the drawing color.
        if (_text.length() != 0) {
            // The cross is centred at point.x + 4 on the center line, with each arm two pixels
            // long.
            _graphics.drawLine(point.x + 4, _centerLine - 2, point.x + 4, _centerLine + 2);
            _graphics.drawLine(point.x + 2, _centerLine, point.x + 6, _centerLine);
        } else {
            Color color = _graphics.getColor();
            _graphics.setColor(_errorBackgroundColor);
            _graphics.fillRect(point.x, _centerLine - 3, 10, 10);
            _graphics.setColor(_errorForegroundColor);
            _graphics.drawRect(point.x + 2, _centerLine - 1, 5, 5);
            _graphics.setColor(color);
        }
        _graphics.drawImage(right._bitmap, rightPoint.x, rightPoint.y, null);
    }
}
