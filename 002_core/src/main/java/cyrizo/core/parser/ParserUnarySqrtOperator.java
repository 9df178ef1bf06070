package cyrizo.core.parser;

import java.util.List;

/**
 * A unary operator node that only claims square-root tokens, with reduce and compensate inherited
 * from ParserUnaryOperator.
 */
public class ParserUnarySqrtOperator extends ParserUnaryOperator {
    public ParserUnarySqrtOperator(String type, TokenType handledToken,
                               int priority, String text, int start, int end) {
        super(type, handledToken, priority, text, start, end);
    }

    public ParserUnarySqrtOperator(String type, TokenType handledToken,
                         int priority, TokenType topToken, String text, int start,
                         int end) {
        super(type, handledToken, priority, topToken, text, start, end);
    }

    @Override
    public ParserExpression create(TokenType topToken, String text, int start,
                                   int end) {
        return new ParserUnarySqrtOperator(getType(), getHandledToken(),
            getPriority(), topToken, text, start, end);
    }


    @Override
    public boolean handles(List<ParserExpression> items, int index) {
        ParserExpression expression = getExpression(items, index);
        return expression != null && (expression.getTopToken() == getHandledToken()) && (getHandledToken() == TokenType.SquareRoot);
    }

    @Override
    public void accept(IParserExpressionVisitor visitor) {
        visitor.visit(this);
    }
}
