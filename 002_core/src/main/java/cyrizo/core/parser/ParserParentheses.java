/*
 * Builds bracket nodes from the flat item list. A matched "(" cuts out the items up to its ")" and
 * hands them to parse, keeping the result as its only child. Unmatched brackets take the rest of
 * the line or everything on their left. Empty content becomes an empty number placed at the inner
 * column.
 */
package cyrizo.core.parser;

import java.util.List;
import java.util.Vector;

/**
 * Handles both brackets. A "(" takes everything up to its matching ")" as its one child; with no
 * match it takes the rest of the line and keeps the text "(". A ")" left over takes everything on
 * its left and keeps the text ")".
 */
public class ParserParentheses extends ParserExpression
{
    public ParserParentheses(String type, TokenType handledToken, int priority, String text, int start, int end)
    {
        super(type, handledToken, priority, text, start, end);
        this.setNodeName("parentheses");
    }

    public ParserParentheses(String type, TokenType handledToken, int priority, TokenType topToken, String text, int start, int end)
    {
        super(type, handledToken, priority, topToken, text, start, end);
        this.setNodeName("parentheses");
    }

    @Override
    public ParserExpression create(TokenType topToken, String text, int start, int end)
    {
        return new ParserParentheses(getType(), getHandledToken(), getPriority(), topToken, text, start, end);
    }

    @Override
    protected int reduce(List<ParserExpression> items, int position)
    {
        this.setIsReduced(true);
        Vector<ParserExpression> content = new Vector<ParserExpression>();
        if (getTopToken() == TokenType.RightParentheses)
        {
            // Every item before this ")" is moved into the content and removed, so the bracket
            // ends up at index 0.
            content.addAll(items.subList(0, position));
            items.subList(0, position).clear();
            position = 0;
            setText(")");
            addContent(content, start);
            return position;
        }

        // Only unreduced brackets are counted; reduced ones are already closed groups. Example for
        // "( a ( b ) )": the inner "(" gives depth 1, its ")" gives 0, and the outer ")" gives -1,
        // which is the match.
        int depth = 0;
        int match = -1;
        for (int i = position + 1; i < items.size() && match < 0; i++)
        {
            ParserExpression expression = items.get(i);
            if (expression instanceof ParserParentheses && !expression.getIsReduced())
            {
                depth += expression.getTopToken() == TokenType.LeftParentheses ? 1 : -1;
                if (depth < 0)
                {
                    match = i;
                }
            }
        }
        // With no match the content runs to the end of the list.
        int last = match < 0 ? items.size() : match;
        content.addAll(items.subList(position + 1, last));
        if (match < 0)
        {
            setText("(");
        }
        else
        {
            setText("()");
            // The node's end column is taken from the matching ")", so it spans both brackets.
            end = items.get(match).end;
            // last is moved past the ")" so the clear below removes it along with the content.
            last++;
        }
        items.subList(position + 1, last).clear();
        // start + 1 is the column just inside "(", where an empty argument is placed.
        addContent(content, start + 1);
        return position;
    }

    private void addContent(Vector<ParserExpression> content, int column)
    {
        if (content.isEmpty())
        {
            // Nothing between the brackets: an empty number stands for the missing value.
            ParserExpression expression = ParserSymbolFactory.createNumber();
            expression.start = expression.end = column;
            addChild(expression);
        }
        else
        {
            addChild(parse(content));
        }
    }

    @Override
    boolean isOperand()
    {
        return true;
    }

    @Override
    public void accept(IParserExpressionVisitor visitor)
    {
        visitor.visit(this);
    }
}
