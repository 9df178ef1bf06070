/*
 * Lays out a fraction with the left child centered above a bar and the right child centered below
 * it. calculateDimensions sets leftPoint and rightPoint, which getCaret and paintSelf then use.
 * getCaret checks the numerator, then this node's own _text columns, and then the denominator.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

public class Division extends Inline
{
    private Point rightPoint, leftPoint,point;
    //====================================================================
    public Division()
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
            if (left.getCaret(currentColumn,caretColumn,caret))
            {
    //		ACUMULA POSICAO DA CAIXA DELEMITADORA DA LINHA
                caret.getValue().x += leftPoint.x;
                caret.getValue().y += leftPoint.y;
                return true;
            }
            else if (caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + _text.length())
            {
                // A caret in the division's own text starts at the denominator's top-left and
                // reaches the bottom of the node.
                caret.setValue(new Rectangle(rightPoint.x, rightPoint.y,2,_height - rightPoint.y));
                return true;
            }
            else
            {
                currentColumn.setValue(currentColumn.getValue() + _text.length());
                if (right.getCaret(currentColumn,caretColumn,caret))
                {
                    caret.getValue().x += rightPoint.x;
                    caret.getValue().y += rightPoint.y;
                    return true;
                }
                return false;
            }
    }
    //====================================================================
    @Override
    protected void calculateDimensions()
    {
            Inline left = getChild(0);
            Inline right = getChild(1);
            left.calculateDimensions();
            right.calculateDimensions();

//		CALCULA PONTOS NECESSARIOS PARA RENDERIZAÇÃO

            _width = Math.max(left._width,right._width);
            _height = right._height + left._height + 4;
            _centerLine = left._height + 2;

            // Each child is centered horizontally; in the example leftPoint is (0,0) and
            // rightPoint is (5,19).
            leftPoint = new Point((_width-left._width)/2,0);
    //FIXA A BARRA DA DIVISAO
            point = new Point(0,_centerLine);
            rightPoint = new Point((_width-right._width)/2, _centerLine + 2);

            left._x = leftPoint.x;
            left._y = leftPoint.y;

            right._x = rightPoint.x;
            right._y = rightPoint.y;
    }
    //====================================================================
    @Override
    protected void paintSelf()
    {
            Inline left = getChild(0);
            Inline right = getChild(1);

            _graphics.drawImage(left._bitmap,leftPoint.x,leftPoint.y,null);
            // The bar is drawn across the full width at _centerLine, inside the 4-pixel gap
            // between the children.
            _graphics.drawLine(0,_centerLine,_width,_centerLine);
            _graphics.drawImage(right._bitmap,rightPoint.x, rightPoint.y,null);
    }
    //====================================================================
}
