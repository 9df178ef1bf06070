/*
 * Lays out a label drawn as text, followed by a single child inline. calculateDimensions measures
 * the text with the font metrics, places the child to its right and takes over the child's center
 * line; paintSelf then draws the text and the child's bitmap. getCaret and getCaretColumn map
 * between character columns and pixel positions, first across the text and then into the child.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;

public class Function extends Parentheses {
    /**
     * Top-left of the child inside this bitmap, set by calculateDimensions and reused by getCaret
     * to shift the child's caret.
     */
    protected Point rightPoint;
    /**
     * Baseline start for the label text.
     */
    protected Point point;

    public Function() {
        _color = Color.blue;
        initializeBitmap();
    }

    @Override
    public void paintSelf() {
        Inline right = getChild(0);

        _graphics.drawString(_text, point.x, point.y);
        _graphics.drawImage(right._bitmap, rightPoint.x, rightPoint.y, null);
    }

    @Override
    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret) {
        Inline right = _inlines.get(0);

        // A column inside the label puts the caret after that many characters: with currentColumn
        // 0 and caretColumn 2, the first two characters are measured and their width is added to
        // x.
        if (caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + _text.length()) {
            String nText = _text.substring(0, Math.min(_text.length(), caretColumn - currentColumn.getValue()));
            Dimension size = _graphics.getFontMetrics(_font).getStringBounds(nText, _graphics).getBounds().getSize();
            caret.getValue().height = size.height;
            caret.getValue().x += size.width;
            return true;
        }
        currentColumn.setValue(currentColumn.getValue() + Math.min(_text.length(), caretColumn));

        // Otherwise the child resolves the column, and its child-relative caret is shifted by the
        // child's position in this bitmap.
        if (right.getCaret(currentColumn, caretColumn, caret)) {
            caret.getValue().x += rightPoint.x;
            caret.getValue().y += rightPoint.y;
            return true;
        }
        currentColumn.setValue(currentColumn.getValue() + (_text.indexOf(")") == -1 ? 0 : 1));
        return false;
    }

    @Override
    protected void calculateDimensions() {
        Inline right = getChild(0);

        right.calculateDimensions();

        Dimension size = _graphics.getFontMetrics(_font).getStringBounds(_text, _graphics).getBounds().getSize();
        _width = size.width + right._width;
        _height = Math.max(size.height, right._height);
        _centerLine = right._centerLine;
        // The baseline sits a quarter of the text height below the center line: a center line of
        // 10 and a text height of 16 give y 15.
        point = new Point(1, _centerLine + (size.height / 4) + 1);
        rightPoint = new Point(size.width, 0);

        right._x = rightPoint.x;
        right._y = rightPoint.y;
    }

	/**
	 * Children are tested first. After that, the text is scanned character by character, and a
	 * point past all the text maps to the column after it.
	 */
	protected boolean getCaretColumn(Point location, Ref<Integer> caretColumn, int xOffset, int yOffset) {
		Rectangle bounds = new Rectangle(_x + xOffset, _y + yOffset, _width, _height);
		if (!bounds.contains(location)) return false;

		for (Inline child : _inlines) {
			if (child.getCaretColumn(location, caretColumn, _x + xOffset, _y + yOffset))
				return true;
		}

		FontMetrics fontMetrics = _graphics.getFontMetrics(_font);
		for (int j = 0; j < _text.length(); j++) {
			int stringWidth = fontMetrics.stringWidth(_text.substring(0, j + 1));

			// With prefix widths of 7, 14 and 21 and a location 10 pixels right of the left edge,
			// the loop stops at j 1, giving column _start + 1.
			if (location.x < xOffset + _x + stringWidth) {
				caretColumn.setValue(j + _start);
				return true;
			}
		}

		caretColumn.setValue(_start + _text.length());
		return true;
	}
}
