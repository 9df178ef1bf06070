/*
 * Shows comment text as a gray italic symbol whose first _text character is a marker that
 * getSymbolText drops before display. getCaret places the caret by measuring the displayed prefix
 * with the italic font. On a miss it advances the shared column counter by the full _text length,
 * marker included.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

public class Comment extends Symbol
{
//====================================================================
    public Comment()
    {
        _color = Color.gray.darker();
        // The italic font is built from the current font and set before initializeBitmap runs.
        _font = new Font(_font.getFamily(),Font.ITALIC,_font.getSize());
        initializeBitmap();
    }
//====================================================================
    @Override
    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
    {
        caret.setValue(new Rectangle(2,0,2,_height));
        
        // && binds tighter than ||, so this means: an empty comment with the caret at its first
        // column, or caret column 0 when _start is 0.
        if ((getSymbolText().length() == 0) && (caretColumn == currentColumn.getValue()) || (caretColumn == 0) && (_start == 0))
            return true;
        else if (caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + getText().length())
        {
        // DESENHA RELATIVO AO INICIO DA FONTE E NAO DO COMENTARIO
            String nText = getSymbolText().substring(0,Math.min(getSymbolText().length(),caretColumn - currentColumn.getValue() - 1));
            // The extra minus 1 skips the marker column. Example: _text "#abc", currentColumn 10,
            // caretColumn 12 gives prefix "a", and its width is added to x = 2. Math.min keeps the
            // substring inside the text.
            caret.getValue().x += _graphics.getFontMetrics(_font)
                    .getStringBounds(nText,_graphics).getBounds().width;
            return true;
        }
        else
        {
            // A miss consumes every column of _text, including the marker, so the next node starts
            // counting after it.
            currentColumn.setValue(currentColumn.getValue() + getText().length());
            return false;
        }
    }
//====================================================================
    @Override
    public String getSymbolText()
    {
        // Requires _text to hold at least the marker character; an empty _text makes substring(1)
        // throw.
        return _text.substring(1);
    }
//====================================================================
}
