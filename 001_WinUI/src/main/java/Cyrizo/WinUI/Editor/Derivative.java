/*
 * Draws a derivative fraction with "d" plus the left child on top, a bar, and "d" plus the right
 * child below, centered horizontally. calculateDimensions must run before getCaret and paintSelf,
 * since it sets the four points both of them use. getCaret uses one column before the numerator
 * and two columns between the numerator and the denominator. This lets the caret rest before the
 * top child, before the lower "d", and before the lower child.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class Derivative extends Inline
{
    /**
     * _leftPoint and _rightPoint are the children's top-left offsets; _dLeftPoint and _dRightPoint
     * are drawString baselines for the two "d" letters.
     */
    private Point _rightPoint;
    private Point _leftPoint;
    private Point _dLeftPoint;
    private Point _dRightPoint;
//====================================================================
    public Derivative()
    {
        _color = Color.black;
        initializeBitmap();
    }
//====================================================================
    @Override
    public boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret)
    {
        Inline left = _inlines.get(0);
        Inline right = _inlines.get(1);
        // The first structural column puts the caret before the numerator, with a height reaching
        // the bar.
        currentColumn.setValue(currentColumn.getValue() + 1);
        if (caretColumn == currentColumn.getValue())
        {
            caret.setValue(new Rectangle(_leftPoint.x, _leftPoint.y,0,_centerLine));
            return true;
        }
        else if (left.getCaret(currentColumn,caretColumn,caret))
        {
//		ACUMULA POSICAO DA CAIXA DELEMITADORA DA LINHA
            caret.getValue().x += _leftPoint.x;
            caret.getValue().y += _leftPoint.y;
            return true;
        }
        // After the numerator come two more structural columns: one before the lower "d" and one
        // before the denominator child.
        currentColumn.setValue(currentColumn.getValue() + 1);

        if (caretColumn == currentColumn.getValue())
        {
            caret.setValue(new Rectangle(_dRightPoint.x, _rightPoint.y,0,_height - _centerLine));
            return true;
        }
        currentColumn.setValue(currentColumn.getValue() + 1);

        if (caretColumn == currentColumn.getValue())
        {
            caret.setValue(new Rectangle(_rightPoint.x, _rightPoint.y,0,_height - _centerLine));
            return true;
        }
        else if (right.getCaret(currentColumn,caretColumn,caret))
        {
            caret.getValue().x += _rightPoint.x;
            caret.getValue().y += _rightPoint.y;
            return true;
        }
        return false;
    }
//====================================================================
    @Override
    protected void calculateDimensions()
    {
        Inline left = getChild(0);
        Inline right = getChild(1);
        left.calculateDimensions();
        right.calculateDimensions();
        Dimension dSize = _graphics.getFontMetrics(_font)
                .getStringBounds("d",_graphics).getBounds().getSize();
        Dimension dRightSize = new Dimension(dSize.width + right._width,Math.max(dSize.height,right._height));
        Dimension dLeftSize = new Dimension(dSize.width + left._width,Math.max(dSize.height,left._height));

        _width = Math.max(dLeftSize.width,dRightSize.width);
        _height = dLeftSize.height + dRightSize.height + 4;
        _centerLine = dLeftSize.height + 2;

        _leftPoint = new Point(_width/2 - dLeftSize.width/2 + dSize.width + 1, 0);
        _rightPoint = new Point(_width/2 - dRightSize.width/2 + dSize.width + 1, _centerLine + 2);
        // drawString takes a baseline, so the "d" is placed three quarters of the way down its row
        // instead of at the row's top.
        _dLeftPoint = new Point(_width/2 - dLeftSize.width/2 + 1, dLeftSize.height - dLeftSize.height / 4);
        _dRightPoint = new Point(_width/2 - dRightSize.width/2 + 1, _centerLine + 2 + dRightSize.height - dRightSize.height / 4);


        left._x = _leftPoint.x;
        left._y = _leftPoint.y;
        right._x = _rightPoint.x;
        right._y = _rightPoint.y;
    }
//====================================================================
    @Override
    protected void paintSelf()
    {
        Inline left = getChild(0);
        Inline right = getChild(1);

        _graphics.drawString("d",_dLeftPoint.x,_dLeftPoint.y);
        _graphics.drawImage(left._bitmap,_leftPoint.x,_leftPoint.y,null);
        // The fraction bar spans the whole node width on the center line, between the two rows.
        _graphics.drawLine(0,_centerLine,_width,_centerLine);
        _graphics.drawString("d",_dRightPoint.x,_dRightPoint.y);
        _graphics.drawImage(right._bitmap,_rightPoint.x, _rightPoint.y,null);
    }
//====================================================================
}
