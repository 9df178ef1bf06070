package cyrizo.core.parser;

import java.util.List;

/**
 * Comparison, logical and conditional operators (",", and ":" outside a block of conditions).
 */
public class ParserBooleanOperator extends ParserBinaryOperator
{
    public ParserBooleanOperator(String type, TokenType handledToken, int priority, String text, int start, int end)
    {
        super(type, handledToken, priority, text, start, end);
        this.setNodeName("boolean_operator");
    }

    public ParserBooleanOperator(String type, TokenType handledToken, int priority, TokenType topToken, String text, int start, int end)
    {
        super(type, handledToken, priority, topToken, text, start, end);
        this.setNodeName("boolean_operator");
    }

    @Override
    public ParserExpression create(TokenType topToken, String text, int start, int end)
    {
        return new ParserBooleanOperator(getType(), getHandledToken(), getPriority(), topToken, text, start, end);
    }

    /**
     * A ":" after a "\" separates the cases of that block; only a ":" with no "\" on its left is
     * an else.
     */
    @Override
    public boolean handles(List<ParserExpression> items, int index)
    {
        if (!super.handles(items, index))
        {
            return false;
        }
        if (getHandledToken() == TokenType.Separator)
        {
            for (int i = 0; i < index; i++)
            {
                if (items.get(i).getTopToken() == TokenType.Equations)
                {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void accept(IParserExpressionVisitor visitor)
    {
        visitor.visit(this);
    }
}
