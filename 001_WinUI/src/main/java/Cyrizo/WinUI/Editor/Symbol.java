/*
 * Draws a symbol element of the editor as dark-red text, or as a small error box on error colours
 * when its text is empty, and maps between caret columns and pixel positions inside it.
 * calculateDimensions sizes the element from the current graphics and font and creates the text
 * origin point that paintSelf and paintSelection draw from. It has to run before them, since point
 * is null until then. Columns are absolute: _start is the column of the first character.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;

public class Symbol extends Inline {
	protected Point point;

	public Symbol() {
		_color = Color.red.darker();
		initializeBitmap();
	}

	public String getSymbolText() {
		return _text;
	}

	@Override
	public boolean getCaret(Ref<Integer> currentColumn, int caretColumn,
			Ref<Rectangle> caret) {
		caret.setValue(new Rectangle(2, 0, 2, _height));
		// A caret exactly at this symbol's first column is taken here only if the text is empty or
		// the symbol starts at column 0; otherwise the strict range test below excludes that
		// column.
		if ((getSymbolText().length() == 0 && caretColumn == currentColumn
				.getValue())
				|| caretColumn == 0 && _start == 0) {
			return true;
		}
		// Example: with currentColumn 5, text "abc" and caretColumn 7, the prefix is "ab", so the
		// caret sits at x 2 plus the width of "ab". A miss advances currentColumn by the text
		// length, here to 8, for the next element.
		if (caretColumn > currentColumn.getValue()
				&& caretColumn <= currentColumn.getValue() + getText().length()) {
			String nText = getSymbolText().substring(
					0,
					Math.min(getSymbolText().length(), caretColumn
							- currentColumn.getValue()));
			caret.getValue().x += _graphics.getFontMetrics(_font)
					.getStringBounds(nText, _graphics).getBounds().width;
			return true;
		} else {
			currentColumn.setValue(currentColumn.getValue() + getText().length());
			return false;
		}
	}

	@Override
	public void paintSelf() {

		if (getSymbolText().length() != 0) {
			// The baseline sits a quarter of the height above the bottom; for example, height 20
			// draws at y 15.
			_graphics.drawString(getSymbolText(), point.x, _height
					- _height / 4);
		} else {
			Color previousColor = _graphics.getColor();
			_graphics.setColor(_errorBackgroundColor);
			_graphics.fillRect(0, 0, _width, _height);
			_graphics.setColor(_errorForegroundColor);
			_graphics.drawRect(1, _centerLine - 2, 5, 5);
			_graphics.setColor(previousColor);
		}

	}

	@Override
	protected void paintSelection() {
		_graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		Color previousColor = _graphics.getColor();
		_graphics.setColor(_selectionColor);
		if (getSymbolText().length() != 0) {

			FontMetrics fontMetrics = _graphics.getFontMetrics(_font);
			String gapText = getSymbolText().substring(0,
					_textSelection.startColumn - _start);

			int gapWidth = fontMetrics.getStringBounds(gapText,
					_graphics).getBounds().width;
			// endColumn is inclusive, hence the +1. With _start 10, text "sin" and a selection
			// from 11 to 20, the gap is "s" and the highlighted part is "in", clamped to the text
			// end.
			String selectionText = getSymbolText().substring(
					Math.max(_textSelection.startColumn - _start, 0),
					Math.min(_textSelection.endColumn - _start + 1,
							getSymbolText().length()));
			int selectionWidth = fontMetrics.getStringBounds(
					selectionText, _graphics).getBounds().width;

			_graphics.fillRect(point.x + gapWidth, point.y,
					selectionWidth, _height);
		} else {

			_graphics.fillRect(2, _centerLine - 2, 5, 5);
		}
		_graphics.setColor(previousColor);
	}

	@Override
	protected void calculateDimensions() {
		Dimension size = getComponentSize();
		// Three pixels beyond the measured text leave room for the 2-pixel left origin stored in
		// point.
		_width = size.width + 3;
		_height = size.height;
		_centerLine = _height / 2 - 1;
		point = new Point(2, 0);
	}

	private Dimension getComponentSize() {
		// Height is measured from "Wy" rather than the symbol's own text, so every symbol gets the
		// same line height whatever its characters.
		int height = _graphics.getFontMetrics(_font)
				.getStringBounds("Wy", _graphics).getBounds().getSize().height;
		int width;
		if (getSymbolText().length() != 0) {
			width = _graphics.getFontMetrics(_font).getStringBounds(
					getSymbolText(), _graphics).getBounds().width + 2;
		} else {
			width = 5;
		}
		return new Dimension(width, height);
	}

	@Override
	protected boolean getCaretColumn(Point location, Ref<Integer> caretColumn,
			int xOffset, int yOffset) {
		// The offsets turn the element's local position into the click's coordinate space. A click
		// outside this box returns false so the caller can test other elements.
		Rectangle box = new Rectangle(_x + xOffset, _y + yOffset, _width, _height);
		if (!box.contains(location))
			return false;
		FontMetrics fontMetrics = _graphics.getFontMetrics(_font);

		// The first column whose prefix width passes the click x receives the caret; a click past
		// every prefix lands after the last character.
		for (int column = 0; column < _text.length(); column++) {
			int width = fontMetrics.stringWidth(_text.substring(0, column + 1));
			if (location.x < xOffset + _x + width) {
				caretColumn.setValue(column + _start);
				return true;
			}
		}
		caretColumn.setValue(_start + getText().length());
		return true;
	}

}
