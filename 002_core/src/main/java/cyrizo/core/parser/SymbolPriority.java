/*
 * Fixed numeric priorities for each symbol kind, read through getPriority.
 */
package cyrizo.core.parser;

public enum SymbolPriority {
	None(-1),
	Equality(10),
	Else(11),
	If(12),
	BooleanAnd(13),
	BooleanOr(14),
	BooleanEqual(15),
	BooleanLess(16),
	BooleanMore(17),
	BooleanLessEqual(18),
	BooleanMoreEqual(19),
	Sum(20),
	Subtraction(30),
	Product(40),
	Division(50),
	Negation(52),
	/**
	 * Differenciation, SquareRoot and Delta all share 60, so their priority values alone do not
	 * tell them apart.
	 */
	Exponent(55),
	Differenciation(60),
	SquareRoot(60),
	Delta(60),
	Root(70),
	InvertedIf(101),

	Indexing(190),
	Number(210),
	Pi(211),
	E(212),
	NaN(213),
	Variable(220),
	Symbol(230),
	Comment(235),
	Function(240),
	RightParentheses(249),
	LeftParentheses(250),
	Equations(260),
	Separator(270);
	
	private int _priority;
	
	SymbolPriority(int priority) {
		_priority = priority;
	}
	
	public int getPriority() {
		return _priority;
	}
}
