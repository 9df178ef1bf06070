/*
 * Wraps a single child between drawn round brackets and marks any bracket missing from the node
 * text with error colors. calculateDimensions gives each bracket a six-pixel slot with one pixel
 * of spacing on each side of the child. paintSelf draws arcs and the child's bitmap into those
 * slots. getCaret counts one column for each bracket present in the text, so a missing bracket
 * adds no column.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class Parentheses extends Inline {
    private Point _rightPoint;
    private Point _openPoint;
    private Point _closePoint;

    public Parentheses() {
        _color = Color.black;
        initializeBitmap();
    }

    @Override
    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret) {
        caret.setValue(new Rectangle(2, 0, 2, _height));

        Inline right = _inlines.get(0);

        // Column 0 always resolves to the caret set just above, two pixels in.
        if (caretColumn == 0) return true;

        // The column right after the opening bracket places the caret at x 5, just past it.
        if (caretColumn == currentColumn.getValue() + 1) {
            Dimension openSize = new Dimension(4, right._height);
            caret.getValue().height = _height;
            caret.getValue().x = openSize.width + 1;
            return true;
        }
        currentColumn.setValue(currentColumn.getValue() + (_text.indexOf("(") == -1 ? 0 : 1));
        if (right.getCaret(currentColumn, caretColumn, caret)) {
            caret.getValue().x += _rightPoint.x;
            caret.getValue().y += _rightPoint.y;
            return true;
        }

        // Once the child declines, the next column puts the caret after the closing bracket: a
        // child 20 wide gives 4 + 1 + 20 + 1 + 4 = 30.
        if (caretColumn == currentColumn.getValue() + 1) {
            Dimension openSize = new Dimension(4, right._height);
            caret.getValue().height = right._height;
            caret.getValue().x = openSize.width + 1 + right._width + 1 + openSize.width;
            return true;
        }
        currentColumn.setValue(currentColumn.getValue() + (_text.indexOf(")") == -1 ? 0 : 1));
        return false;
    }

    @Override
    public void paintSelf() {
        Color color = _graphics.getColor();
        Inline right = getChild(0);

        // Without an opening bracket in the text, its slot is filled with the error background and
        // the arc is drawn in the error foreground.
        if (_text.indexOf("(") == -1) {
            _graphics.setColor(_errorBackgroundColor);
            _graphics.fillRect(_openPoint.x, _openPoint.y, 6, _height);
            _graphics.setColor(_errorForegroundColor);
        }
        _graphics.drawArc(_openPoint.x + 2, _openPoint.y + 2, 4, _height - 4, 90, 180);
        _graphics.setColor(color);

        _graphics.drawImage(right._bitmap, _rightPoint.x, _rightPoint.y, null);

        // The closing bracket follows the same rule, and the saved color is restored after each
        // arc.
        if (_text.indexOf(")") == -1) {
            _graphics.setColor(_errorBackgroundColor);
            _graphics.fillRect(_closePoint.x, _closePoint.y, 6, _height);
            _graphics.setColor(_errorForegroundColor);
        }
        _graphics.drawArc(_closePoint.x, _closePoint.y + 2, 4, _height - 4, 90, -180);
        _graphics.setColor(color);
    }

    @Override
    protected void calculateDimensions() {
        Inline right = getChild(0);
        right.calculateDimensions();

        Dimension openSize = new Dimension(6, right._height);
        Dimension closeSize = new Dimension(6, right._height);
        // A child 20 pixels wide yields 6 + 1 + 20 + 1 + 6 = 34.
        _width = openSize.width + 1 + right._width + 1 + closeSize.width;
        _height = Math.max(openSize.height, Math.max(right._height, closeSize.height));
        _centerLine = right._centerLine;
        _openPoint = new Point(0, 0);
        // _centerLine is copied from the child, so the child's y offset is always 0; its x offset
        // is 7.
        _rightPoint = new Point(openSize.width + 1, _centerLine - right._centerLine);
        _closePoint = new Point(openSize.width + 1 + right._width + 1, 0);

        right._x = _rightPoint.x;
        right._y = _rightPoint.y;
    }
}
