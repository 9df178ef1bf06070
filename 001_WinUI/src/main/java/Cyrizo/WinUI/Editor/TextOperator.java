package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;

/**
 * A binary operator drawn as its own text between its operands, such as "=", "-", "*" or "^".
 * Empty text marks a missing operator and is drawn as an error box, as Plus does.
 */
public class TextOperator extends BinaryOperator {
    @Override
    protected Dimension getComponentSize() {
        if (_text.length() == 0) return new Dimension(10, 10);
        Dimension size = _graphics.getFontMetrics(_font).getStringBounds(_text, _graphics).getBounds().getSize();
        return new Dimension(size.width + 4, size.height);
    }

    @Override
    protected void paintSelf() {
        Inline left = getChild(0);
        Inline right = getChild(1);

        _graphics.drawImage(left._bitmap, leftPoint.x, leftPoint.y, null);
        if (_text.length() != 0) {
            // The baseline sits a quarter of the text height below the centre line.
            _graphics.drawString(_text, point.x + 2, _centerLine + getComponentSize().height / 4 + 1);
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
