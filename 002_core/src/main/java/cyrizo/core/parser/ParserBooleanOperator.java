package cyrizo.core.parser;

import java.util.List;
import java.util.Vector;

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
     * A ":" in a block of conditions separates its cases; a ":" with no open "\" on its left, or
     * inside a bracket within the block, is an else. A block ends at the line's end or at the ")"
     * of a bracket holding it.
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
            int depth = 0;
            Vector<Integer> blockDepths = new Vector<Integer>();
            for (int i = 0; i < index; i++)
            {
                TokenType token = items.get(i).getTopToken();
                if (token == TokenType.Equations)
                {
                    blockDepths.add(depth);
                }
                else if (token == TokenType.LeftParentheses)
                {
                    depth++;
                }
                else if (token == TokenType.RightParentheses)
                {
                    depth--;
                    while (!blockDepths.isEmpty() && blockDepths.lastElement() > depth)
                    {
                        blockDepths.remove(blockDepths.size() - 1);
                    }
                }
            }
            return blockDepths.isEmpty() || blockDepths.lastElement() < depth;
        }
        return true;
    }

    @Override
    public void accept(IParserExpressionVisitor visitor)
    {
        visitor.visit(this);
    }
}
