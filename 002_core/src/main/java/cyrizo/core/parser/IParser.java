/*
 * Contract for parsing one text into a ParserExpression tree and for expanding derivative
 * quotients across a list of parsed expressions.
 */
package cyrizo.core.parser;

import java.util.Vector;

public interface IParser
{
    public ParserExpression parse(String text);

    public void expandDerivatives(Vector<ParserExpression> parserExpressions);
}
