package cyrizo.core.parser;

/**
 * One token found by the lexer: its type, its text as typed and its first and last column
 * (both inclusive).
 */
public class TokenMatch
{
    public TokenType type;
    public String text;
    public int start;
    public int end;

    public TokenMatch(TokenType type, String text, int start, int end)
    {
        this.type = type;
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString()
    {
        return type + " '" + text + "' " + start + "-" + end;
    }
}
