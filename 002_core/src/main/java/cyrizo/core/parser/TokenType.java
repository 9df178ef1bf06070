/*
 * Every kind of token the parser deals with, including NoToken for no token and the Fake entries
 * for number, binary operator and parenthesis tokens.
 */
package cyrizo.core.parser;

public enum TokenType {
	NoToken,
    Comment,
	/**
	 * These Fake kinds are separate values, so a comparison against Number, LeftParentheses or
	 * RightParentheses does not match them.
	 */
	FakeNumber,
	FakeBinaryOperator,
	FakeLeftParentheses,
	FakeRightParentheses,
	Number,
	Variable,
    Index,
	Equal,
	Plus,
	Minus,
	Times,
	Divide,
	Differencial, // d
	Derivative, // dy / dx
	Parentheses,
	LeftParentheses,
	RightParentheses,
	Symbol,
	Exponent,
	Root,
	SquareRoot,
	Delta,
	BooleanEqual,
	BooleanLess,
	BooleanLessEqual,
	BooleanMore,
	BooleanMoreEqual,
	BooleanAnd,
	BooleanOr,
	If,
	InvertedIf,
	Else,
	Equations,
	EquationStart,
	EquationEnd,
	EquationUsage,
	EquationNew,
    Pi,
    E,
    NaN,
    Separator
}
