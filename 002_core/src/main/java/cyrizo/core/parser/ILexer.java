/*
 * Contract for splitting a text into an ordered Vector of TokenMatch items.
 */
package cyrizo.core.parser;

import java.util.Vector;

public interface ILexer
{
    public Vector<TokenMatch> getTokens(String text);
}
