/*
 * Splits a text into tokens by trying an ordered list of anchored regular expressions against the
 * rest of the text, where the first pattern that matches wins. The matched prefix is cut off the
 * input, and a running offset maps each match back to positions in the original text. A character
 * that no pattern matches becomes a one-character Symbol token, so the loop always consumes input
 * and ends.
 */
package cyrizo.core.parser;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Lexer implements ILexer
{
    /**
     * Ordered pattern list, filled once by the constructor and only read by getTokens; its order
     * is the matching priority.
     */
    private Vector<TokenPattern> _tokens = new Vector<TokenPattern>();

    public Lexer()
    {
        // Order matters: two-character operators such as ==, <= and >= sit before =, < and >, and
        // pi, e and NaN sit before Variable. The Comment pattern takes a leading ; with everything
        // after it, provided no line break other than a trailing one remains (no MULTILINE flag).
        _tokens.add(new TokenPattern(TokenType.Comment, Pattern.compile("^\\;.*$")));
        // Accepts forms such as 12, 3., .5 and 12.5e-3 as one token; a sign is never part of a
        // number, so -3 lexes as Minus then Number.
        _tokens.add(new TokenPattern(TokenType.Number, Pattern.compile("^((\\d+\\.\\d*)|(\\.\\d+)|(\\d+))(e(-|)\\d+|)")));
        _tokens.add(new TokenPattern(TokenType.Index, Pattern.compile("^!")));
        _tokens.add(new TokenPattern(TokenType.Exponent, Pattern.compile("^\\^")));
        _tokens.add(new TokenPattern(TokenType.SquareRoot, Pattern.compile("^#")));
        _tokens.add(new TokenPattern(TokenType.Delta, Pattern.compile("^%")));
        _tokens.add(new TokenPattern(TokenType.Root, Pattern.compile("^\"")));
        _tokens.add(new TokenPattern(TokenType.Plus, Pattern.compile("^\\+")));
        _tokens.add(new TokenPattern(TokenType.Minus, Pattern.compile("^-")));
        // Any single whitespace character also lexes as Times, so "2 x" yields Number, Times,
        // Variable, and two spaces give two Times tokens.
        _tokens.add(new TokenPattern(TokenType.Times, Pattern.compile("^(\\*|\\s)")));
        _tokens.add(new TokenPattern(TokenType.Divide, Pattern.compile("^/")));
        _tokens.add(new TokenPattern(TokenType.Differencial, Pattern.compile("^\\$")));
        _tokens.add(new TokenPattern(TokenType.LeftParentheses, Pattern.compile("^\\(")));
        _tokens.add(new TokenPattern(TokenType.RightParentheses, Pattern.compile("^\\)")));
        _tokens.add(new TokenPattern(TokenType.BooleanEqual, Pattern.compile("^==")));
        _tokens.add(new TokenPattern(TokenType.BooleanLessEqual, Pattern.compile("^<=")));
        _tokens.add(new TokenPattern(TokenType.BooleanMoreEqual, Pattern.compile("^>=")));
        _tokens.add(new TokenPattern(TokenType.BooleanLess, Pattern.compile("^<")));
        _tokens.add(new TokenPattern(TokenType.BooleanMore, Pattern.compile("^>")));
        _tokens.add(new TokenPattern(TokenType.BooleanOr, Pattern.compile("^\\|")));
        _tokens.add(new TokenPattern(TokenType.BooleanAnd, Pattern.compile("^\\&")));
        _tokens.add(new TokenPattern(TokenType.Equal, Pattern.compile("^=")));
        _tokens.add(new TokenPattern(TokenType.If, Pattern.compile("^\\,")));
        _tokens.add(new TokenPattern(TokenType.Equations, Pattern.compile("^\\\\")));
        // The trailing \b leaves names such as pix or ex to the Variable pattern, while 2e5 is
        // taken whole by Number, which is tried earlier.
        _tokens.add(new TokenPattern(TokenType.Pi, Pattern.compile("^pi(?:\\b)")));
        _tokens.add(new TokenPattern(TokenType.E, Pattern.compile("^e(?:\\b)")));
        _tokens.add(new TokenPattern(TokenType.NaN, Pattern.compile("^NaN(?:\\b)")));
        _tokens.add(new TokenPattern(TokenType.Separator, Pattern.compile("^\\:")));
        // A name starts with a letter, optionally after underscores; a lone _ matches nothing here
        // and becomes a Symbol.
        _tokens.add(new TokenPattern(TokenType.Variable, Pattern.compile("^(_+[a-zA-Z]+[a-zA-Z_\\d]*|[a-zA-Z]+[a-zA-Z_\\d]*)")));
    }

    public Vector<TokenMatch> getTokens(String text)
    {
        int start = 0;
        Vector<TokenMatch> tokens = new Vector<TokenMatch>();
        // An empty text skips the loop and returns an empty Vector.
        while (text.length() > 0)
        {
            boolean found = false;
            for (int i = 0; i < _tokens.size(); i++)
            {
                TokenPattern token = _tokens.get(i);
                Matcher matcher = token.pattern.matcher(text);
                if (matcher.find())
                {
                    found = true;
                    // Every pattern starts with ^, so the match begins at 0 and this drops the
                    // matched prefix.
                    text = text.substring(0, matcher.start()) + text.substring(matcher.end());
                    // End offsets are inclusive and relative to the original text: for "ab+1", ab
                    // spans 0..1, + spans 2..2 and 1 spans 3..3.
                    tokens.add(new TokenMatch(token.tokenType, matcher.group(), matcher.start() + start, matcher.end() + start - 1));
                    start += matcher.group().length();
                    break;
                }
            }
            if (found == false)
            {
                // An unmatched character becomes a one-character Symbol token.
                tokens.add(new TokenMatch(TokenType.Symbol, text.substring(0, 1), start, start));
                text = text.substring(1, text.length());
                ++start;
            }
        }
        return tokens;
    }
}
