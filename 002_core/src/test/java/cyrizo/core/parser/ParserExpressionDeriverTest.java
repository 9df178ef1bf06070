/*
 * Parses each expression and differentiates it with respect to t, then compares the printed tree
 * of the form type[text](children). The results are not simplified: a constant derives to 0 and t
 * to 1, and the product, quotient, power and chain rules appear written out.
 */
package cyrizo.core.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParserExpressionDeriverTest {

	private static String derive(String expression) {
		return new ParserExpressionDeriver().derive(new Parser().parse(expression), "t").toString();
	}

	@Test
	public void sumsProductsAndQuotients() {
		assertEquals("subtraction[-](1, 0)", derive("t-k"));
		// The space product "t t" derives through the product rule, and its terms are printed with
		// "*".
		assertEquals("sum[+](product[*](1, t), product[*](t, 1))", derive("t t"));
		// The quotient rule gives (da*b - a*db)/b^2, with k deriving to 0.
		assertEquals("division[/](subtraction[-](product[*](1, k), product[*](t, 0)), exponent[^](k, 2))", derive("t/k"));
		assertEquals("negation[-](parentheses[()](1))", derive("-(t)"));
	}

	@Test
	public void powers() {
		// The power rule is written as n*t^(n-1) times the derivative of t.
		assertEquals("product[*](product[*](3, exponent[^](t, subtraction[-](3, 1))), 1)", derive("t^3"));
		// With the variable in the exponent: a^b*(db*ln(a) + b*da/a).
		assertEquals("product[*](exponent[^](2, t), sum[+](product[*](1, function[ln](parentheses[()](2))), division[/](product[*](t, 0), 2)))",
				derive("2^t"));
	}

	@Test
	public void functionsFollowTheChainRule() {
		assertEquals("product[*](function[cos](parentheses[()](product[*](2, t))), sum[+](product[*](0, t), product[*](2, 1)))", derive("sin(2*t)"));
		assertEquals("product[*](negation[-](function[sin](parentheses[()](t))), 1)", derive("cos(t)"));
		// last(t) derives to last applied to the derivative of its argument, round(t) derives to
		// 0, and fact(t) gives NaN.
		assertEquals("function[last](parentheses[()](1))", derive("last(t)"));
		assertEquals("0", derive("round(t)"));
		assertEquals("NaN", derive("fact(t)"));
		// "#" is the square root, and it derives to 1/(2*#t).
		assertEquals("division[/](1, product[*](2, squareRoot[#](t)))", derive("#t"));
	}

	@Test
	public void conditionsDeriveTheirValues() {
		// The condition stays as it is, and each value is derived: t gives 1 and the constant 2
		// gives 0.
		assertEquals("equations[\\](if[,](1, booleanLess[<](t, 0)), 0)", derive("\\ t , t < 0 : 2"));
		assertEquals("0", derive("t < 2"));
		// A "$" expression and a null expression both derive to NaN.
		assertEquals("NaN", derive("$t"));
		assertEquals("NaN", new ParserExpressionDeriver().derive(null, "t").toString());
	}
}
