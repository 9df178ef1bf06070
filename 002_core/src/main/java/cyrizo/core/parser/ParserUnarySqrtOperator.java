package cyrizo.core.parser;

import java.util.List;

public class ParserUnarySqrtOperator extends ParserUnaryOperator {
    public ParserUnarySqrtOperator(String type, TokenType handledToken,
                               int priority, String setName, int order, int nodeId) {
        super(type, handledToken, priority, setName, order, nodeId);
    }

    public ParserUnarySqrtOperator(String type, TokenType handledToken,
                         int priority, TokenType topToken, String symbol, int order,
                         int nodeId) {
        super(type, handledToken, priority, topToken, symbol, order, nodeId);
    }

    @Override
    public ParserExpression create(TokenType topToken, String setName, int order,
                                   int nodeId) {
        // The copy keeps type, handled token and priority, so it matches exactly as this instance
        // does.
        return new ParserUnarySqrtOperator(getType(), getHandledToken(),
            getPriority(), topToken, setName, order, nodeId);
    }


    @Override
    public boolean handles(List<ParserExpression> items, int index) {
        ParserExpression expression = getExpression(items, index);
        // This is true only if this instance handles SquareRoot and the item at index has that top
        // token. A null item never matches.
        return expression != null && (expression.getTopToken() == getHandledToken()) && (getHandledToken() == TokenType.SquareRoot);
    }

    @Override
    public void accept(IParserExpressionVisitor visitor) {
        visitor.visit(this);
    }
}
