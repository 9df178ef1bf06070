/*
 * Function variant that draws a pause sign, two short vertical bars, in place of text in front of
 * its single child. Layout reserves a fixed 9 by 9 symbol area. Every caret column inside the text
 * maps to the position right after that symbol.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class Pause extends Function {
    public Pause() {
        _color = Color.cyan.darker();
        initializeBitmap();
    }

    @Override
    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret) {
        Inline right = _inlines.get(0);

        if (caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + _text.length()) {
            // Any column inside the text lands after the symbol at x 9, spanning the full height,
            // since no characters are drawn.
            Dimension size = getComponentSize();
            caret.getValue().height = _height;
            caret.getValue().x = size.width;
            return true;
        }
        currentColumn.setValue(currentColumn.getValue() + Math.min(_text.length(), caretColumn));

        if (right.getCaret(currentColumn, caretColumn, caret)) {
            caret.getValue().x += rightPoint.x;
            caret.getValue().y += rightPoint.y;
            return true;
        }
        currentColumn.setValue(currentColumn.getValue() + (_text.indexOf(")") == -1 ? 0 : 1));
        return false;
    }

    @Override
    public void paintSelf() {
        Inline right = getChild(0);

        // With point.x at 1, the bars cover x 3-4 and 6-7, each running from three pixels above to
        // three below the center line.
        _graphics.drawLine(point.x + 2, _centerLine - 3, point.x + 2, _centerLine + 3);
        _graphics.drawLine(point.x + 3, _centerLine - 3, point.x + 3, _centerLine + 3);

        _graphics.drawLine(point.x + 5, _centerLine - 3, point.x + 5, _centerLine + 3);
        _graphics.drawLine(point.x + 6, _centerLine - 3, point.x + 6, _centerLine + 3);

        _graphics.drawImage(right._bitmap, rightPoint.x, rightPoint.y, null);
    }

    @Override
    protected void calculateDimensions() {
        Inline right = getChild(0);

        right.calculateDimensions();

        Dimension size = getComponentSize();
        // Width is 9 plus the child's width; height is the larger of 9 and the child's height.
        _width = size.width + right._width;
        _height = Math.max(size.height, right._height);
        _centerLine = right._centerLine;
        point = new Point(1, _centerLine + (size.height / 4) + 1);
        // The child sits directly after the 9-pixel symbol at y 0, sharing this inline's center
        // line.
        rightPoint = new Point(size.width, 0);

        right._x = rightPoint.x;
        right._y = rightPoint.y;
    }

    protected Dimension getComponentSize() {
        return new Dimension(9, 9);
    }
}
