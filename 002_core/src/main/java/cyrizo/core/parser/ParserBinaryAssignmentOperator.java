/*
 * Prototype for the = token. handles accepts an Equal item and records whether any earlier item in
 * the same list has Equal as its top token. create then builds either a booleanEqual operator or a
 * plain binary operator of this prototype's type. The flag lives in the instance, so create must
 * follow handles on the same list, as Parser.convertTokens does.
 */
package cyrizo.core.parser;

import java.util.List;

public class ParserBinaryAssignmentOperator extends ParserBinaryOperator
{
    private boolean _isBoolean = false;

    public ParserBinaryAssignmentOperator(String type, TokenType handledToken, int priority, String text, int start, int end)
    {
        super(type, handledToken, priority, text, start, end);
    }

    public ParserBinaryAssignmentOperator(String type, TokenType handledToken, int priority, TokenType token, String text, int start, int end)
    {
        super(type, handledToken, priority, token, text, start, end);
    }

    public ParserExpression create(TokenType token, String text, int start, int end)
    {
        // Set by the last handles call: true when an earlier Equal was seen before this position.
        if (_isBoolean)
        {
            return new ParserBooleanOperator("booleanEqual", TokenType.BooleanEqual, SymbolPriority.BooleanEqual.getPriority(),
                    TokenType.BooleanEqual, text, start, end);
        }
        return new ParserBinaryOperator(getType(), getHandledToken(), getPriority(), getHandledToken(), text, start, end);
    }

    public boolean handles(List<ParserExpression> expressions, int i)
    {
        ParserExpression item = getExpression(expressions, i);

        // Rejects any item whose top token is not Equal; when getExpression yields null, the item
        // is accepted as well.
        if (item != null && item.getTopToken() != TokenType.Equal)
        {
            return false;
        }
        _isBoolean = false;
        // Scans only items before i and stops at the first Equal found; the flag is reset above,
        // so no result leaks from an earlier call.
        for (int j = 0; j < i; j++)
        {
            ParserExpression expression = expressions.get(j);
            if (expression.getTopToken() == TokenType.Equal)
            {
                _isBoolean = true;
                break;
            }
        }
        return true;
    }
}
