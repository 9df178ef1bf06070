/*
 * Draws d over dt, with the child expression beside the top "d" and IndependentName shown in red
 * italic beside the bottom "d". The child is at index 0, and calculateDimensions must run before
 * getCaret or paintSelf. getCaret offers a full-height caret at this node's first column and a
 * caret at the child's edge within this node's own _text. Otherwise it advances past _text and
 * delegates to the child.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

public class Differencial extends Inline
{
    private Point _rightPoint;
    private Point _fractionPoint;
    private Point _dPoint,_dtPoint,_tPoint;
//====================================================================
    public Differencial()
    {
        _color = Color.black;
        initializeBitmap();
    }
//====================================================================
    @Override
    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
    {
        Inline right = _inlines.get(0);
        // Default caret is 2 wide and as tall as the child, at the origin, so the += on x below
        // yields exactly _rightPoint.x.
        caret.setValue(new Rectangle(0,0,2,right._height));

        if (caretColumn == currentColumn.getValue())
        {
            caret.getValue().x = 0;
            caret.getValue().y = 0;
            caret.getValue().height = _height;
            return true;
        }
        else if (caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + _text.length())
        {
            caret.getValue().x += _rightPoint.x;
            caret.getValue().y = _rightPoint.y;
            return true;
        }
        else
        {
            currentColumn.setValue(currentColumn.getValue() + _text.length());
            if (right.getCaret(currentColumn,caretColumn,caret))
            {
                caret.getValue().x += _rightPoint.x;
                caret.getValue().y += _rightPoint.y;
                return true;
            }
        }
        return false;
    }
//====================================================================
    @Override
    protected void calculateDimensions()
    {
        Inline right = getChild(0);
        right.calculateDimensions();
        Dimension dSize = (_graphics.getFontMetrics(_font)).getStringBounds("d",_graphics).getBounds().getSize();
        Font tFont = new Font(_font.getFamily(),Font.ITALIC,_font.getSize());
        // IndependentName is measured in the same italic font that paintSelf draws it with, so the
        // computed width matches the painted text.
        Dimension tSize = (_graphics.getFontMetrics(tFont)).getStringBounds(IndependentName,_graphics).getBounds().getSize();
        Dimension dRightSize = new Dimension(dSize.width + right._width,Math.max(dSize.height,right._height));
        Dimension dtSize = new Dimension(dSize.width + tSize.width,Math.max(dSize.height,tSize.height));

        _width = Math.max(dRightSize.width,dtSize.width) + 2;
        _height = dRightSize.height + dtSize.height + 4;
        _centerLine = dRightSize.height + 2;

        _dPoint = new Point(_width / 2 - dRightSize.width / 2 + 1, dRightSize.height - dRightSize.height / 4);
        // The baseline sits at three quarters of the lower row's height below the bar's 2-pixel
        // gap.
        _dtPoint = new Point(_width / 2 - dtSize.width / 2 + 1, _centerLine + 2 + dtSize.height / 2 + dtSize.height / 4);
        _tPoint = new Point(_width / 2 - dtSize.width / 2 + dSize.width + 1, _centerLine + 2 + dtSize.height / 2 + dtSize.height / 4);
        _fractionPoint = new Point(1,_centerLine);
        _rightPoint = new Point(_width / 2 - dRightSize.width / 2 + dSize.width + 1, 0);



        right._x = _rightPoint.x;
        right._y = _rightPoint.y;
    }
//====================================================================
    @Override
    protected void paintSelf()
    {
        Inline right = getChild(0);
        _graphics.drawString("d",_dPoint.x,_dPoint.y);
        _graphics.drawImage(right._bitmap,_rightPoint.x, _rightPoint.y,null);
        _graphics.drawLine(_fractionPoint.x,_fractionPoint.y,_width,_fractionPoint.y);
        _graphics.drawString("d",_dtPoint.x,_dtPoint.y);
        // Only the color is saved and restored around the red name; the italic font set on the
        // next line stays on _graphics.
        Color previousColor = _graphics.getColor();
        _graphics.setColor(Color.red.darker());
        _graphics.setFont(new Font(_font.getFamily(),Font.ITALIC,_font.getSize()));
        _graphics.drawString(IndependentName,_tPoint.x,_dtPoint.y);
        _graphics.setColor(previousColor);
    }
//====================================================================
}
