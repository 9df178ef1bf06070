package cyrizo.core.parser;

import java.util.List;

/**
 * Operator between two operands: the item on its left becomes child 0, the item on its right
 * child 1.
 */
public class ParserBinaryOperator extends ParserExpression
{
    public ParserBinaryOperator(String type, TokenType handledToken, int priority, String text, int start, int end)
    {
        super(type, handledToken, priority, text, start, end);
        this.setNodeName("binary_operator");
    }

    public ParserBinaryOperator(String type, TokenType handledToken, int priority, TokenType topToken, String text, int start, int end)
    {
        super(type, handledToken, priority, topToken, text, start, end);
        this.setNodeName("binary_operator");
    }

    @Override
    public ParserExpression create(TokenType topToken, String text, int start, int end)
    {
        return new ParserBinaryOperator(getType(), getHandledToken(), getPriority(), topToken, text, start, end);
    }

    /**
     * "*" is always a product; whitespace is one only between an operand and the next one, and
     * only the last space of a run, so "2 x" is 2*x and "x = 1" has no product.
     */
    @Override
    public boolean handles(List<ParserExpression> items, int index)
    {
        if (!super.handles(items, index))
        {
            return false;
        }
        if (getHandledToken() != TokenType.Times || items.get(index).getText().equals("*"))
        {
            return true;
        }
        ParserExpression next = getExpression(items, index + 1);
        return isOperandEnd(getNeighbour(items, index - 1, -1)) && isOperandStart(next);
    }

    @Override
    protected int compensate(List<ParserExpression> items, int position)
    {
        // A missing or unfinished operand on either side becomes an empty number.
        ParserExpression expression = getExpression(items, position - 1);
        if ((expression == null) || (!expression.getIsReduced()))
        {
            position = insertBefore(items, position, ParserSymbolFactory.createNumber());
        }
        expression = getExpression(items, position + 1);
        if ((expression == null) || (!expression.getIsReduced()))
        {
            position = insertAfter(items, position, ParserSymbolFactory.createNumber());
        }
        return position;
    }

    @Override
    protected int reduce(List<ParserExpression> items, int position)
    {
        this.setIsReduced(true);
        addChild(items.get(position - 1));
        addChild(items.get(position + 1));
        items.remove(position + 1);
        items.remove(position - 1);
        return position - 1;
    }

    @Override
    public void accept(IParserExpressionVisitor visitor)
    {
        visitor.visit(this);
    }
}
