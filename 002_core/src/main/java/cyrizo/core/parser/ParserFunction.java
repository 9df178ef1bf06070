/*
 * Turns a name directly followed by a bracket into a function node whose only child is that
 * bracket. handles claims a name only when the next item's top token is "(". compensate then fills
 * gaps around it, and reduce takes the argument. Between them, compensate may insert an implied
 * sum on the left and an empty number on the right, so reduce can always take the item at position
 * + 1. create copies the prototype's type, handled token and priority onto a new node with the
 * token's own text and columns.
 */
package cyrizo.core.parser;

import java.util.List;

/**
 * A name directly followed by "(": its one child is the bracket holding the argument.
 */
public class ParserFunction extends ParserExpression
{
    public ParserFunction(String type, TokenType handledToken, int priority, String text, int start, int end)
    {
        super(type, handledToken, priority, text, start, end);
        this.setNodeName("function");
    }

    public ParserFunction(String type, TokenType handledToken, int priority, TokenType topToken, String text, int start, int end)
    {
        super(type, handledToken, priority, topToken, text, start, end);
        this.setNodeName("function");
    }

    @Override
    public ParserExpression create(TokenType topToken, String text, int start, int end)
    {
        return new ParserFunction(getType(), getHandledToken(), getPriority(), topToken, text, start, end);
    }

    @Override
    public boolean handles(List<ParserExpression> items, int index)
    {
        ParserExpression next = getExpression(items, index + 1);
        // A name with no "(" right after it is not claimed here, even if the base check would
        // accept it.
        return super.handles(items, index) && next != null && next.getTopToken() == TokenType.LeftParentheses;
    }

    @Override
    protected int compensate(List<ParserExpression> items, int position)
    {
        ParserExpression expression = getExpression(items, position - 1);
        // Example: in "2f(x)" the item before f is an already reduced number, so an operator-less
        // sum is inserted, giving 2 + f(x). position is reassigned so it still points at this node
        // after the insert.
        if (expression != null && expression.getIsReduced())
        {
            position = insertBefore(items, position, ParserSymbolFactory.createSum());
        }
        expression = getExpression(items, position + 1);
        // Only an already reduced bracket counts as the argument. Otherwise an empty, reduced
        // number is inserted after the name and becomes the child.
        if (!(expression instanceof ParserParentheses) || !expression.getIsReduced())
        {
            position = insertAfter(items, position, ParserSymbolFactory.createNumber());
        }
        return position;
    }

    @Override
    protected int reduce(List<ParserExpression> items, int position)
    {
        this.setIsReduced(true);
        // Removing the argument from the list shrinks it by one, while this node keeps its index.
        addChild(items.get(position + 1));
        items.remove(position + 1);
        return position;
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
