/*
 * Maps lookup keys, built from a node's type and text, to the calculation that evaluates that
 * node. getStandard fills a new table with a fresh instance for every key, so keys that share a
 * class still hold separate objects. setCalculationEngine then gives every stored calculation its
 * engine, and find builds the key from a node's parts to look it up.
 */
package cyrizo.core.model.engine;

import java.util.Hashtable;

public class OperationCollection extends Hashtable<String, ICalculation> {
	public static OperationCollection getStandard() {
		OperationCollection operations = new OperationCollection();

		// Keys are node name and text joined by one space, all lower case, because find lowercases
		// both parts.
		operations.put("binary_operator *", new Multiplication());
		// A binary operator whose text is a single space gives a key with two trailing spaces, and
		// it multiplies as '*' does.
		operations.put("binary_operator  ", new Multiplication());
		operations.put("binary_operator /", new Division());
		operations.put("binary_operator +", new Sum());
		operations.put("binary_operator -", new Subtraction());
		operations.put("binary_operator ^", new Power());
		// '!' as a binary operator indexes by independent value; factorial is reached only through
		// the fact function.
		operations.put("binary_operator !", new Index());
		operations.put("unary_operator -", new Negative());
		// '#' as a prefix takes a square root, as the sqrt function does, but through its own
		// instance.
		operations.put("unary_operator #", new Sqrt());
		operations.put("unary_operator %", new Delta());
		operations.put("literal pi", new Pi());
		operations.put("literal e", new E());
		// '@' is the literal that evaluates to NaN.
		operations.put("literal @", new NaN());
		operations.put("function sqrt", new Sqrt());
		operations.put("function sin", new Sin());
		operations.put("function cos", new Cos());
		operations.put("function tan", new Tan());
		operations.put("function sec", new Sec());
		operations.put("function cosec", new CoSec());
		operations.put("function cotan", new CoTan());
		operations.put("function arcsin", new ArcSin());
		operations.put("function arccos", new ArcCos());
		operations.put("function arctan", new ArcTan());
		operations.put("function ln", new Ln());
		operations.put("function log", new Log());
		operations.put("function sinh", new SinH());
		operations.put("function cosh", new CosH());
		operations.put("function tanh", new TanH());
		operations.put("function rnd", new Rnd());
		operations.put("function irnd", new IRnd());
		operations.put("function abs", new Abs());
		operations.put("function int", new Int());
		operations.put("function round", new Round());
		operations.put("function fact", new Fact());
		operations.put("function sign", new Sign());
		operations.put("function last", new Last());
		operations.put("function parity", new Parity());
		operations.put("function heavisidetheta", new HeavisideTheta());
		operations.put("function diracdelta", new DiracDelta());
		operations.put("function play", new Play());
		operations.put("function pause", new Pause());

		operations.put("boolean_operator ==", new Equals());
		// '==' and '=' use the same calculation class, so either spelling gives the same result.
		operations.put("boolean_operator =", new Equals());
		operations.put("boolean_operator >", new Bigger());
		operations.put("boolean_operator <", new Smaller());
		operations.put("boolean_operator >=", new BiggerOrEqual());
		operations.put("boolean_operator <=", new SmallerOrEqual());
		operations.put("boolean_operator !=", new Different());

		// '?' maps to If, which returns its right operand when its left operand is nonzero and 0
		// otherwise.
		operations.put("boolean_operator ?", new If());
		operations.put("boolean_operator :", new Then());
		operations.put("boolean_operator ,", new Else());

		operations.put("boolean_operator &", new And());
		operations.put("boolean_operator |", new Or());
		operations.put("parentheses ()", new Parentheses());

		// Number literals: calculate falls back to find("literal", ""), which gives "literal " with a
		// trailing space.
		operations.put("literal ", new NumberCalculation());
		// The key ends in a single backslash, which the Java literal writes escaped.
		operations.put("equations \\", new Equations());

		return operations;
	}

	/**
	 * Calculations use this engine to evaluate their operands, and a calculation put into the
	 * table after this call does not receive it.
	 */
	public void setCalculationEngine(ICalculationEngine calculationEngine) {
		for (ICalculation calculation : values()) {
			calculation.setCalculationEngine(calculationEngine);
		}
	}

	/*
	 * Returns the calculation registered for the given node name and text, ignoring case.
	 */
	public ICalculation find(String name, String text) {
		// Returns null when no key matches; a null name or text throws.
		StringBuilder operationText = new StringBuilder(name.toLowerCase());
		// The single space must match the separator in the keys above, so name "Function" with
		// text "SIN" finds "function sin".
		operationText.append(" ");
		operationText.append(text.toLowerCase());
		return get(operationText.toString());
	}
}
