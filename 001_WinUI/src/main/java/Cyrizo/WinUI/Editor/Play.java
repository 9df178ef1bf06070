/*
 * Function variant that draws a filled play triangle instead of text before its single child, in a
 * fixed 9 by 9 area. Layout and caret handling match Pause: every column inside the text maps to x
 * 9, right after the symbol.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

public class Play extends Function {
    public Play() {
        _color = Color.red;
        initializeBitmap();
    }

    @Override
    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret) {
        Inline right = _inlines.get(0);

        // Columns within the text all resolve to the point after the symbol, since the triangle
        // has no per-character positions.
        if (caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + _text.length()) {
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

        Polygon polygon = new Polygon();
        // With point.x at 1 the triangle has corners (3, c-4), (8, c) and (3, c+4), where c is the
        // center line; the repeated first corner closes the outline.
        polygon.addPoint(point.x + 2, _centerLine - 4);
        polygon.addPoint(point.x + 7, _centerLine);
        polygon.addPoint(point.x + 2, _centerLine + 4);
        polygon.addPoint(point.x + 2, _centerLine - 4);
        _graphics.fillPolygon(polygon);

        _graphics.drawImage(right._bitmap, rightPoint.x, rightPoint.y, null);
    }

    @Override
    protected void calculateDimensions() {
        Inline right = getChild(0);

        right.calculateDimensions();

        Dimension size = getComponentSize();
        _width = size.width + right._width;
        _height = Math.max(size.height, right._height);
        _centerLine = right._centerLine;
        // Only point.x is used when painting; the child sits directly after the 9-pixel symbol at
        // y 0.
        point = new Point(1, _centerLine + (size.height / 4) + 1);
        rightPoint = new Point(size.width, 0);

        right._x = rightPoint.x;
        right._y = rightPoint.y;
    }

    protected Dimension getComponentSize() {
        return new Dimension(9, 9);
    }
}
