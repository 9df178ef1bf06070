/*
 * Leaf node behind the number, comment, symbol, variable, pi, e and nan prototypes in
 * ParserSymbolFactory. create builds a node of this same class from a prototype, keeping its type,
 * handled token and priority and taking the token's text and columns. isOperand reports it as a
 * value.
 */
package cyrizo.core.parser;

/**
 * A number, variable, constant, unknown symbol or comment: a leaf of the tree.
 */
public class ParserLiteral extends ParserExpression
{
    public ParserLiteral(String type, TokenType handledToken, int priority, String text, int start, int end)
    {
        super(type, handledToken, priority, text, start, end);
        this.setNodeName("literal");
    }

    public ParserLiteral(String type, TokenType handledToken, int priority, TokenType topToken, String text, int start, int end)
    {
        super(type, handledToken, priority, topToken, text, start, end);
        this.setNodeName("literal");
    }

    @Override
    public ParserExpression create(TokenType topToken, String text, int start, int end)
    {
        return new ParserLiteral(getType(), getHandledToken(), getPriority(), topToken, text, start, end);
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
