/*
 * Collects every item to the right of a "\" into cases split at the separators, and parses each
 * case on its own into one child. It stops at the line's end or at a ")" left open by the block.
 * parse reaches this reduce only after the items inside are reduced as far as their priorities
 * allow, and the block then stands as one operand.
 */
package cyrizo.core.parser;

import java.util.List;
import java.util.Vector;

/**
 * "\" opens a block of conditions that runs to the end of the line, or to the ")" of a bracket
 * holding it: each case between the ":" separators becomes one child, as in "\ 1 , x < 0 : 2".
 */
public class ParserConditionsOperator extends ParserExpression
{
    public ParserConditionsOperator(String type, TokenType handledToken, int priority, String text, int start, int end)
    {
        super(type, handledToken, priority, text, start, end);
        this.setNodeName("equations");
    }

    public ParserConditionsOperator(String type, TokenType handledToken, int priority, TokenType topToken, String text, int start, int end)
    {
        super(type, handledToken, priority, topToken, text, start, end);
        this.setNodeName("equations");
    }

    @Override
    public ParserExpression create(TokenType topToken, String text, int start, int end)
    {
        return new ParserConditionsOperator(getType(), getHandledToken(), getPriority(), topToken, text, start, end);
    }

    @Override
    protected int reduce(List<ParserExpression> items, int position)
    {
        this.setIsReduced(true);
        Vector<ParserExpression> segment = new Vector<ParserExpression>();
        // The first case starts one column past the "\"; this column only places an empty case.
        int column = end + 1;
        int depth = 0;
        while (items.size() > position + 1)
        {
            ParserExpression expression = items.get(position + 1);
            // Only raw brackets are counted; a reduced bracket is one finished item whose inner
            // ")" is already gone.
            if (expression instanceof ParserParentheses && !expression.getIsReduced())
            {
                depth += expression.getTopToken() == TokenType.LeftParentheses ? 1 : -1;
                // A ")" with no "(" in the block closes the bracket that holds the block.
                if (depth < 0)
                    break;
            }
            // Each item is taken out of the list before it is sorted, so the stopping ")" is the
            // one item that stays for the bracket holding the block.
            items.remove(position + 1);
            if (expression.isSeparator())
            {
                addSegment(segment, column);
                segment = new Vector<ParserExpression>();
                column = expression.end + 1;
            }
            else
            {
                segment.add(expression);
            }
        }
        // The last case is added even when empty, so "\ 1 :" has two children, the second an empty
        // number.
        addSegment(segment, column);
        return position;
    }

    private void addSegment(Vector<ParserExpression> segment, int column)
    {
        if (segment.isEmpty())
        {
            ParserExpression expression = ParserSymbolFactory.createNumber();
            // An empty case gets a zero-width span at the column after the "\" or after the
            // previous separator.
            expression.start = expression.end = column;
            addChild(expression);
        }
        else
        {
            addChild(parse(segment));
        }
    }

    /**
     * parse then puts a sum between the finished block and any reduced neighbour that is not a
     * separator.
     */
    @Override
    boolean isOperand()
    {
        return true;
    }

    /**
     * With equal priorities the rightmost block goes first, so a block nested in another is
     * already one item when the outer one collects its cases.
     */
    @Override
    boolean isPrefix()
    {
        return true;
    }

    @Override
    public void accept(IParserExpressionVisitor visitor)
    {
        visitor.visit(this);
    }
}
