/*
 * A unary operator node in the expression list: reduce takes the item to its right as its single
 * child, and compensate first repairs the neighbours so that reduce has a right-hand item to take.
 * create copies type, handled token and priority into a new node for the given token text and
 * span.
 */
package cyrizo.core.parser;

import java.util.List;

public class ParserUnaryOperator extends ParserExpression {
    public ParserUnaryOperator(String type, TokenType handledToken,
                               int priority, String text, int start, int end) {
        super(type, handledToken, priority, text, start, end);
        this.setNodeName("unary_operator");
    }

    public ParserUnaryOperator(String type, TokenType handledToken,
                         int priority, TokenType topToken, String text, int start,
                         int end) {
        super(type, handledToken, priority, topToken, text, start, end);
        this.setNodeName("unary_operator");
    }

    @Override
    public ParserExpression create(TokenType topToken, String text, int start,
                                   int end) {
        return new ParserUnaryOperator(getType(), getHandledToken(),
            getPriority(), topToken, text, start, end);
    }

    @Override
    protected int reduce(List<ParserExpression> items, int position) {
        this.setIsReduced(true);
        addChild(items.get(position + 1));
        items.remove(position + 1);
        return position;
    }

    @Override
    protected int compensate(List<ParserExpression> items, int position) {
        // check left
        ParserExpression expression = getExpression(items, position - 1);
        if (expression != null) {
            if (expression.getIsReduced()) {
                position = insertBefore(items, position, ParserSymbolFactory.createSum());
            }
        }
        // check right
        expression = getExpression(items, position + 1);
        if ((expression == null) || (!expression.getIsReduced())) {
            position = insertAfter(items, position, ParserSymbolFactory.createNumber());
        }
        return position;
    }

    @Override
    public void accept(IParserExpressionVisitor visitor) {
        visitor.visit(this);
    }
}
