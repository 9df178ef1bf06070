/*
 * Lays out a two-operand expression node as left operand, a fixed-size operator glyph, then right
 * operand, all aligned on one shared center line. calculateDimensions must run before getCaret or
 * any subclass paintSelf, because it fills leftPoint, point and rightPoint, which both of them
 * read. getCaret walks the columns in order: the left operand, then this node's own _text, then
 * the right operand. When a child holds the caret, its offset inside this node is added to the
 * returned rectangle.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class BinaryOperator extends Inline
{
    /**
     * leftPoint and rightPoint are the operands' top-left offsets inside this node; point is the
     * top-left corner of the operator glyph box.
     */
    Point rightPoint, leftPoint, point;
//====================================================================
    public BinaryOperator()
    {
        _color = Color.black;
        initializeBitmap();
    }
//====================================================================
    @Override
    public boolean getCaret(Ref<Integer> currentColumn,int caretColumn,Ref<Rectangle> caret)
    {
        Inline left = _inlines.get(0);
        Inline right = _inlines.get(1);

        // currentColumn is shared with the child, so after a miss the next test relies on the
        // child having advanced it past the left operand's columns.
        if (left.getCaret(currentColumn,caretColumn,caret))
        {
//		ACUMULA POSICAO DA CAIXA DELEMITADORA DA LINHA
            caret.getValue().x += leftPoint.x;
            caret.getValue().y += leftPoint.y;
            return true;
        }
        else if (caretColumn > currentColumn.getValue() && caretColumn <= currentColumn.getValue() + _text.length())
        {
            // A caret inside the operator's own text sits at the right operand's left edge,
            // vertically centered on the center line.
            caret.getValue().x += rightPoint.x;
            caret.getValue().y += _centerLine - caret.getValue().height/2;
            return true;
        }
        else
        {
            // Step over the operator's text so the right child counts its columns from the correct
            // start.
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
        Dimension size = getComponentSize();
        
        _width = size.width + right._width + left._width;
        _centerLine = Math.max(right._centerLine, left._centerLine);
        _height = _centerLine + Math.max(size.height / 2,Math.max(right._height - right._centerLine, left._height - left._centerLine));

        leftPoint = new Point(0, _centerLine - left._centerLine);
        point = new Point(left._width, _centerLine - size.height / 2);
        rightPoint = new Point(left._width + size.width, _centerLine - right._centerLine);

        left._x = leftPoint.x;
        left._y = leftPoint.y;

        right._x = rightPoint.x;
        right._y = rightPoint.y;
    }
//====================================================================
    protected Dimension getComponentSize()
    {
        // Default glyph box; subclasses draw inside offsets 2 to 8 of it, and a subclass may
        // override this to change the reserved space.
        return new Dimension(9, 9);
    }
//====================================================================
}
