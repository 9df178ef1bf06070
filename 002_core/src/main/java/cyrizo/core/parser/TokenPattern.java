package cyrizo.core.parser;

import java.util.regex.Pattern;

/**
 * Pairs a token type with the regular expression that matches it, and can only be built from
 * within this package.
 */
public class TokenPattern {
	public TokenType tokenType;
	public Pattern pattern;

	TokenPattern(TokenType tokenType, Pattern pattern) {
		this.tokenType = tokenType;
		this.pattern = pattern;
	}
}
