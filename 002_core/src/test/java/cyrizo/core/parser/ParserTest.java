/*
 * Tests Parser's trees through their printed form type[text](children) and through the XML that
 * getXml builds, whose elements carry type, text, zero-based start and end columns, and the
 * operand position under their parent. The tests cover priorities, associativity, unary minus,
 * products written with a space, condition blocks, and incomplete input, which yields nodes that
 * are empty or carry only part of their text. They also cover expandDerivatives, which rewrites a
 * list of parsed lines in place.
 */
package cyrizo.core.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.Test;
import org.w3c.dom.Element;

public class ParserTest {

	private static String parse(String line) {
		return new Parser().parse(line).toString();
	}

	private static Element xml(String line) {
		return Parser.getXml(new Parser().parse(line)).getDocumentElement();
	}

	private static String attributes(Element element) {
		return element.getTagName() + " " + element.getAttribute("type") + " '" + element.getAttribute("text") + "' "
				+ element.getAttribute("start") + "-" + element.getAttribute("end") + " @" + element.getAttribute("position");
	}

	private static Element child(Element element, int i) {
		return (Element) element.getChildNodes().item(i);
	}

	@Test
	public void parseGivesTheXmlTheConsumersRead() {
		Element root = xml("y = sin(t)^2");
		// The root has no position attribute, and the "=" spans only column 2.
		assertEquals("binary_operator equality '=' 2-2 @", attributes(root));
		assertEquals("literal variable 'y' 0-0 @0", attributes(child(root, 0)));
		Element exponent = child(root, 1);
		// The exponent node sits at column 10, the "^" itself, and not at the span of its
		// operands.
		assertEquals("binary_operator exponent '^' 10-10 @1", attributes(exponent));
		Element function = child(exponent, 0);
		assertEquals("function function 'sin' 4-6 @0", attributes(function));
		assertEquals("parentheses parentheses '()' 7-9 @0", attributes(child(function, 0)));
		assertEquals("literal variable 't' 8-8 @0", attributes(child(child(function, 0), 0)));
		assertEquals("literal number '2' 11-11 @1", attributes(child(exponent, 1)));

		assertEquals("literal comment ';note' 0-4 @", attributes(xml(";note")));
		// An unknown character is one column wide.
		assertEquals("literal symbol '?' 1-1 @1", attributes(child(child(xml("a?b"), 0), 1)));
		// A blank line gives a Document with no root element.
		assertNull(Parser.getXml(new Parser().parse("  ")).getDocumentElement());
	}

	@Test
	public void prioritiesAndAssociativity() {
		// Operators of equal priority group from the left.
		assertEquals("subtraction[-](subtraction[-](a, b), c)", parse("a-b-c"));
		assertEquals("sum[+](a, product[*](b, exponent[^](c, d)))", parse("a+b*c^d"));
		assertEquals("equality[=](a, indexing[!](x, 0))", parse("a = x!0"));
		assertEquals("equality[=](indexing[!](x, 0), 5)", parse("x!0 = 5"));
		assertEquals("booleanAnd[&](booleanOr[|](a, b), booleanLess[<](c, d))", parse("a|b & c<d"));
		// A second "=" becomes booleanEqual inside the right side of the first.
		assertEquals("equality[=](a, booleanEqual[=](b, c))", parse("a = b = c"));
		assertEquals("product[*](parentheses[()](sum[+](a, b)), c)", parse("(a+b)*c"));
	}

	@Test
	public void minusAfterAnOperandSubtractsElseNegates() {
		assertEquals("equality[=](differenciation[$](x), product[*](negation[-](k), x))", parse("$x = -k*x"));
		// Negation applies to the whole power, so -2^2 is -(2^2).
		assertEquals("negation[-](exponent[^](2, 2))", parse("-2^2"));
		assertEquals("negation[-](negation[-](x))", parse("--x"));
		assertEquals("exponent[^](2, negation[-](3))", parse("2^-3"));
		assertEquals("subtraction[-](x, negation[-](y))", parse("x - -y"));
		assertEquals("squareRoot[#](negation[-](x))", parse("#-x"));
		assertEquals("subtraction[-](parentheses[()](1), 2)", parse("(1)-2"));
	}

	@Test
	public void spaceBetweenOperandsIsAProduct() {
		// An operator made by a space prints its text as " ".
		assertEquals("product[ ](product[ ](a, b), c)", parse("a b   c"));
		assertEquals("product[ ](2, parentheses[()](x))", parse("2 (x)"));
		assertEquals("product[ ](k, squareRoot[#](x))", parse("k #x"));
		assertEquals("equality[=](x, sum[+](product[*](2, t), 1))", parse("x = 2*t + 1"));
		// No operator between two operands: an empty sum stands for the missing one.
		assertEquals("equality[=](y, sum[](2, x))", parse("y = 2x"));
	}

	@Test
	public void conditions() {
		assertEquals("equality[=](c, equations[\\](if[,](1, booleanLess[<](x, 0)), 2))", parse("c = \\ 1 , x < 0 : 2"));
		// Without a leading "\", the ":" gives an else node rather than an equations node.
		assertEquals("equality[=](c, else[:](if[,](1, booleanLess[<](x, 0)), 2))", parse("c = 1 , x<0 : 2"));
		// Operands that are missing print as empty.
		assertEquals("equations[\\](if[,](, booleanLess[<](, )), )", parse("\\,<:"));
		assertEquals("equations[\\](a, equations[\\](b, c))", parse("\\a : \\b : c"));
		// A block in brackets ends at their ")"; a ":" after it, or in a bracket within it, is an else.
		assertEquals("else[:](parentheses[()](equations[\\](1, 2)), 3)", parse("(\\ 1 : 2) : 3"));
		assertEquals("equations[\\](parentheses[()](else[:](1, 2)), 3)", parse("\\ (1 : 2) : 3"));
	}

	@Test
	public void incompleteInputGivesFakeNodes() {
		// An unclosed bracket keeps "(" as its text, and a stray one keeps ")".
		assertEquals("parentheses[(](sum[+](1, 2))", parse("(1+2"));
		assertEquals("sum[](parentheses[)](), parentheses[(]())", parse(")("));
		assertEquals("sum[+](, )", parse("+"));
		assertEquals("equality[=](x, )", parse("x ="));
		assertEquals("function[f](parentheses[()]())", parse("f()"));
		assertEquals("parentheses[)](sum[+](a, b))", parse("a+b)"));
		// An unknown symbol is joined to its neighbours by empty sums.
		assertEquals("sum[](sum[](a, ?), b)", parse("a?b"));
		assertEquals("equality[=](x, sum[](1, ;c))", parse("x = 1 ;c"));
		// The missing operand sits where it is missing.
		Element plus = xml("2+");
		// The missing operand is an empty number at column 2, just past the "+".
		assertEquals("literal number '' 2-2 @1", attributes(child(plus, 1)));
		// These lines are not checked for a result; parsing them and building their XML must only
		// complete without throwing.
		String[] lines = { "(((", ")))", "=", "\\", ":", ",", "^^", "-", "$", "a = (b \\ c : d) : e", "sin(", "2 (3) 4 (5", "x!", "1e5e", "\"2" };
		for (String line : lines) {
			Parser.getXml(new Parser().parse(line));
		}
	}

	@Test
	public void quotientOfDifferentialsBecomesTheDerivative() {
		Parser parser = new Parser();
		Vector<ParserExpression> expressions = new Vector<ParserExpression>();
		expressions.add(parser.parse("v = dx/dt + du/dt"));
		expressions.add(parser.parse(";x is a line"));
		expressions.add(parser.parse("x = 2*t + 1"));
		parser.expandDerivatives(expressions);
		// dx/dt is replaced by the derivative of x's line, 2*t derived plus 0 for the 1, while
		// du/dt becomes NaN because no line defines u.
		assertEquals("equality[=](v, sum[+](sum[+](sum[+](product[*](0, t), product[*](2, 1)), 0), NaN))", expressions.get(0).toString());
		assertEquals("equality[=](x, sum[+](product[*](2, t), 1))", expressions.get(2).toString());
	}
}
