/*
 * Node for the "%" delta operator. It keeps all of ParserUnaryOperator's parsing, but overrides
 * create and accept so that nodes built from the prototype stay of this class. Visitors therefore
 * reach a delta overload instead of the plain unary one.
 */
package cyrizo.core.parser;

/**
 * "%": the change of its operand since the previous iteration.
 */
public class ParserUnaryDeltaOperator extends ParserUnaryOperator
{
    public ParserUnaryDeltaOperator(String type, TokenType handledToken, int priority, String text, int start, int end)
    {
        super(type, handledToken, priority, text, start, end);
    }

    public ParserUnaryDeltaOperator(String type, TokenType handledToken, int priority, TokenType topToken, String text, int start, int end)
    {
        super(type, handledToken, priority, topToken, text, start, end);
    }

    @Override
    public ParserExpression create(TokenType topToken, String text, int start, int end)
    {
        return new ParserUnaryDeltaOperator(getType(), getHandledToken(), getPriority(), topToken, text, start, end);
    }

    @Override
    public void accept(IParserExpressionVisitor visitor)
    {
        // Because the static type here is this class, Java picks the most specific visit overload
        // for it.
        visitor.visit(this);
    }
}
