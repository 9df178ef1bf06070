package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * One editor line: lays out its children left to right on one shared centre line and draws only
 * them, since its text is the whole line. An empty line still has the height of "Wy" and a caret.
 */
public class Expression extends Inline {

    public Expression() {
        _color = Color.black;
        initializeBitmap();
    }

    /**
     * The text drawn before the given child; a line has none.
     */
    protected String getSeparator(int child) {
        return "";
    }

    private Dimension getSeparatorSize(int child) {
        if (getSeparator(child).length() == 0) return new Dimension(0, 0);
        Dimension size = _graphics.getFontMetrics(_font).getStringBounds(getSeparator(child), _graphics).getBounds().getSize();
        // Two pixels on each side keep the separator clear of its neighbours.
        return new Dimension(size.width + 4, size.height);
    }

    @Override
    protected void calculateDimensions() {
        int emptyHeight = _graphics.getFontMetrics(_font).getStringBounds("Wy", _graphics).getBounds().getSize().height;
        _centerLine = emptyHeight / 2 - 1;
        int below = emptyHeight - _centerLine;
        for (Inline child : _inlines) {
            child.calculateDimensions();
            _centerLine = Math.max(_centerLine, child._centerLine);
            below = Math.max(below, child._height - child._centerLine);
        }
        _height = _centerLine + below;

        // Each child is shifted down until its centre line meets the shared one.
        int x = 0;
        for (int i = 0; i < _inlines.size(); i++) {
            Inline child = _inlines.get(i);
            x += getSeparatorSize(i).width;
            child._x = x;
            child._y = _centerLine - child._centerLine;
            x += child._width;
        }
        _width = Math.max(x, 4);
    }

    @Override
    protected void paintSelf() {
        for (int i = 0; i < _inlines.size(); i++) {
            Inline child = _inlines.get(i);
            if (getSeparator(i).length() != 0) {
                Dimension size = getSeparatorSize(i);
                _graphics.drawString(getSeparator(i), child._x - size.width + 2, _centerLine + size.height / 4 + 1);
            }
            _graphics.drawImage(child._bitmap, child._x, child._y, null);
        }
    }

    /**
     * The children are asked in order, each counting its columns from where the previous one
     * stopped; a column that no child claims gets the caret at the end of the line, or at its
     * start for column 0.
     */
    @Override
    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret) {
        for (int i = 0; i < _inlines.size(); i++) {
            Inline child = _inlines.get(i);
            int separatorLength = getSeparator(i).length();
            if (caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + separatorLength) {
                caret.setValue(new Rectangle(child._x, 0, 2, _height));
                return true;
            }
            currentColumn.setValue(currentColumn.getValue() + separatorLength);
            if (child.getCaret(currentColumn, caretColumn, caret)) {
                caret.getValue().x += child._x;
                caret.getValue().y += child._y;
                return true;
            }
        }
        caret.setValue(new Rectangle(caretColumn == 0 ? 2 : _width - 2, 0, 2, _height));
        return true;
    }

    /**
     * The children draw their own part of the selection.
     */
    @Override
    protected void paintSelection() {
    }
}
