/*
 * Unary minus handler that decides between negation and subtraction by looking left. handles adds
 * a single condition to the unary operator's check. create and accept keep nodes built from this
 * prototype in this class.
 */
package cyrizo.core.parser;

import java.util.List;

/**
 * A "-" with no operand on its left is a negation; after an operand it is a subtraction.
 */
public class ParserUnaryMinusOperator extends ParserUnaryOperator
{
    public ParserUnaryMinusOperator(String type, TokenType handledToken, int priority, String text, int start, int end)
    {
        super(type, handledToken, priority, text, start, end);
    }

    public ParserUnaryMinusOperator(String type, TokenType handledToken, int priority, TokenType topToken, String text, int start, int end)
    {
        super(type, handledToken, priority, topToken, text, start, end);
    }

    @Override
    public ParserExpression create(TokenType topToken, String text, int start, int end)
    {
        return new ParserUnaryMinusOperator(getType(), getHandledToken(), getPriority(), topToken, text, start, end);
    }

    @Override
    public boolean handles(List<ParserExpression> items, int index)
    {
        // The left neighbour is searched leftwards from index - 1. Example: in "-x" at the start
        // nothing ends an operand, so this is a negation. In "a - x" the "a" ends an operand, so
        // the subtraction prototype handles the "-" instead.
        return super.handles(items, index) && !isOperandEnd(getNeighbour(items, index - 1, -1));
    }

    @Override
    public void accept(IParserExpressionVisitor visitor)
    {
        visitor.visit(this);
    }
}
