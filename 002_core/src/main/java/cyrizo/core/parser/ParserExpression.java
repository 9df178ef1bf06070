package cyrizo.core.parser;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A node of the expression tree. A plain instance is also a raw token that no handler has claimed
 * yet (priority None), and the empty result of an empty line, which writes no XML.
 */
public class ParserExpression
{
    private String _type;
    private TokenType _handledToken;
    private int _priority;
    private TokenType _topToken;
    private String _text;
    private boolean _isReduced = false;
    private String _nodeName = null;
    int start, end;
    Vector<ParserExpression> childExpressions = new Vector<ParserExpression>();

    public ParserExpression(String type, TokenType handledToken, int priority, String text, int start, int end)
    {
        this(type, handledToken, priority, TokenType.NoToken, text, start, end);
    }

    public ParserExpression(String type, TokenType handledToken, int priority, TokenType topToken, String text, int start, int end)
    {
        _type = type;
        _handledToken = handledToken;
        _priority = priority;
        _topToken = topToken;
        _text = text;
        this.start = start;
        this.end = end;
    }

    public String getType()
    {
        return _type;
    }

    public TokenType getHandledToken()
    {
        return _handledToken;
    }

    public int getPriority()
    {
        return _priority;
    }

    public TokenType getTopToken()
    {
        return _topToken;
    }

    public String getText()
    {
        return _text;
    }

    void setText(String text)
    {
        _text = text;
    }

    public boolean getIsReduced()
    {
        return _isReduced;
    }

    public void setIsReduced(boolean isReduced)
    {
        _isReduced = isReduced;
    }

    public void setNodeName(String nodeName)
    {
        _nodeName = nodeName;
    }

    public Vector<ParserExpression> getChildExpressions()
    {
        return childExpressions;
    }

    public ParserExpression operand(int i)
    {
        return childExpressions.get(i);
    }

    public void addChild(ParserExpression expression)
    {
        childExpressions.add(expression);
    }

    /**
     * True when the item at index is a raw token of the type this handler takes.
     */
    public boolean handles(List<ParserExpression> items, int index)
    {
        ParserExpression expression = getExpression(items, index);
        return expression != null && expression.isRaw() && expression.getTopToken() == getHandledToken();
    }

    public ParserExpression create(TokenType topToken, String text, int start, int end)
    {
        return new ParserExpression(getType(), getHandledToken(), getPriority(), topToken, text, start, end);
    }

    boolean isRaw()
    {
        return _priority == SymbolPriority.None.getPriority();
    }

    /**
     * An operand is a finished value by itself once reduced: a literal, a bracket, a function or a
     * block of conditions. Two operands side by side get a missing operator between them.
     */
    boolean isOperand()
    {
        return false;
    }

    /**
     * A separator is a marker between the cases of a block of conditions, not an operand.
     */
    boolean isSeparator()
    {
        return _topToken == TokenType.Separator && _type.equals("separator");
    }

    /**
     * Prefix operators bind from right to left, so among equal priorities the rightmost goes first.
     */
    boolean isPrefix()
    {
        return this instanceof ParserUnaryOperator;
    }

    /**
     * Inserts what is missing around this item before reduce; returns the item's new index.
     */
    protected int compensate(List<ParserExpression> items, int position)
    {
        return position;
    }

    /**
     * Takes this item's operands out of the list as its children; returns the item's new index.
     */
    protected int reduce(List<ParserExpression> items, int position)
    {
        setIsReduced(true);
        return position;
    }

    protected ParserExpression getExpression(List<ParserExpression> items, int index)
    {
        if (index < 0 || index >= items.size())
        {
            return null;
        }
        return items.get(index);
    }

    /**
     * Looks from index in the given direction past unclaimed whitespace.
     */
    protected ParserExpression getNeighbour(List<ParserExpression> items, int index, int direction)
    {
        ParserExpression expression = getExpression(items, index);
        while (expression != null && expression.isRaw() && expression.getTopToken() == TokenType.Times)
        {
            index += direction;
            expression = getExpression(items, index);
        }
        return expression;
    }

    protected static boolean isOperandEnd(ParserExpression expression)
    {
        if (expression == null)
        {
            return false;
        }
        switch (expression.getTopToken())
        {
            case Number:
            case Variable:
            case Pi:
            case E:
            case NaN:
            case Symbol:
            case RightParentheses:
                return true;
            default:
                return false;
        }
    }

    protected static boolean isOperandStart(ParserExpression expression)
    {
        if (expression == null)
        {
            return false;
        }
        switch (expression.getTopToken())
        {
            case Number:
            case Variable:
            case Pi:
            case E:
            case NaN:
            case Symbol:
            case LeftParentheses:
            case SquareRoot:
            case Delta:
            case Differencial:
                return true;
            default:
                return false;
        }
    }

    /**
     * Inserts the expression before the item at position; returns the item's new index.
     */
    protected int insertBefore(List<ParserExpression> items, int position, ParserExpression expression)
    {
        if (expression.start < 0)
        {
            expression.start = expression.end = items.get(position).start;
        }
        items.add(position, expression);
        return position + 1;
    }

    /**
     * Inserts the expression after the item at position; the item keeps its index.
     */
    protected int insertAfter(List<ParserExpression> items, int position, ParserExpression expression)
    {
        if (expression.start < 0)
        {
            expression.start = expression.end = items.get(position).end + 1;
        }
        items.add(position + 1, expression);
        return position;
    }

    public void accept(IParserExpressionVisitor visitor)
    {
        visitor.visit(this);
    }

    /**
     * Reduces the items to a single tree: the unreduced item of highest priority goes first, until
     * every item is reduced. Raw tokens that no handler took (extra whitespace) are dropped.
     */
    public static ParserExpression parse(Vector<ParserExpression> expressions)
    {
        Vector<ParserExpression> items = new Vector<ParserExpression>();
        for (ParserExpression expression : expressions)
        {
            if (!expression.isRaw())
            {
                items.add(expression);
            }
        }
        if (items.size() == 0)
        {
            return new ParserExpression("", TokenType.NoToken, SymbolPriority.None.getPriority(), "", 0, 0);
        }

        int position = getNextReduction(items);
        while (position >= 0)
        {
            ParserExpression expression = items.get(position);
            // An operator whose right operand is still a prefix operator lets that one go first,
            // so 2^-3 is 2^(-3).
            if (expression instanceof ParserBinaryOperator || expression instanceof ParserUnaryOperator)
            {
                ParserExpression next = expression.getExpression(items, position + 1);
                while (next != null && !next.getIsReduced() && next.isPrefix())
                {
                    expression = next;
                    position++;
                    next = expression.getExpression(items, position + 1);
                }
            }
            position = expression.compensate(items, position);
            position = expression.reduce(items, position);
            if (!expression.getIsReduced())
            {
                throw new NoReductionFoundException(expression.getText());
            }
            if (expression.isOperand())
            {
                compensateOperand(items, position);
            }
            position = getNextReduction(items);
        }
        if (items.size() != 1)
        {
            throw new NoReductionFoundException();
        }
        return items.get(0);
    }

    private static int getNextReduction(Vector<ParserExpression> items)
    {
        int position = -1;
        for (int i = 0; i < items.size(); i++)
        {
            ParserExpression expression = items.get(i);
            if (expression.getIsReduced())
            {
                continue;
            }
            if (position < 0 || expression.getPriority() > items.get(position).getPriority() ||
                    (expression.getPriority() == items.get(position).getPriority() && expression.isPrefix()))
            {
                position = i;
            }
        }
        return position;
    }

    /**
     * Puts a missing operator between a just reduced operand and a reduced neighbour.
     */
    private static void compensateOperand(Vector<ParserExpression> items, int position)
    {
        ParserExpression expression = items.get(position);
        ParserExpression left = expression.getExpression(items, position - 1);
        if (left != null && left.getIsReduced() && !left.isSeparator())
        {
            position = expression.insertBefore(items, position, ParserSymbolFactory.createSum());
        }
        ParserExpression right = expression.getExpression(items, position + 1);
        if (right != null && right.getIsReduced() && !right.isSeparator())
        {
            expression.insertAfter(items, position, ParserSymbolFactory.createSum());
        }
    }

    /**
     * Appends this node's tree to the document; a node with no element name writes nothing.
     */
    public void getXml(Document document)
    {
        Element element = getElement(document);
        if (element != null)
        {
            document.appendChild(element);
        }
    }

    Element getElement(Document document)
    {
        if (_nodeName == null)
        {
            return null;
        }
        Element element = document.createElement(_nodeName);
        element.setAttribute("type", _type);
        element.setAttribute("text", _text);
        element.setAttribute("start", Integer.toString(start));
        element.setAttribute("end", Integer.toString(end));
        for (ParserExpression child : childExpressions)
        {
            Element childElement = child.getElement(document);
            if (childElement != null)
            {
                childElement.setAttribute("position", Integer.toString(element.getChildNodes().getLength()));
                element.appendChild(childElement);
            }
        }
        return element;
    }

    @Override
    public String toString()
    {
        if (childExpressions.size() == 0)
        {
            return _text;
        }
        StringBuilder builder = new StringBuilder(_type).append("[").append(_text).append("](");
        for (int i = 0; i < childExpressions.size(); i++)
        {
            builder.append(i > 0 ? ", " : "").append(childExpressions.get(i));
        }
        return builder.append(")").toString();
    }
}
