/*
 * Static factory for the parser's items. createToken wraps a raw lexer token with no handler.
 * Every other method returns a prototype with a type name, the token it handles and that token's
 * priority from SymbolPriority, with empty text and columns -1. The parser is expected to turn
 * prototypes into real nodes through create. createNumber and createSum also serve as fillers
 * inserted where a value or an operator is missing. These keep their empty text and FakeNumber or
 * FakeBinaryOperator top token, so they can be told apart from typed input.
 */
package cyrizo.core.parser;

/**
 * Makes the raw token items and the handler prototypes the parser matches them with. Prototypes
 * have no text and no columns; a prototype inserted for a missing piece keeps the empty text.
 */
public final class ParserSymbolFactory
{
    /**
     * Private so the class serves only as a holder of static methods.
     */
    private ParserSymbolFactory()
    {
    }

    /**
     * A token no handler has claimed yet.
     */
    public static ParserExpression createToken(TokenType type, String text, int start, int end)
    {
        // Empty type, NoToken as the handled token and the None priority mark an item that no
        // handler has claimed yet. The real token type is kept as the top token.
        return new ParserExpression("", TokenType.NoToken, SymbolPriority.None.getPriority(), type, text, start, end);
    }

    /**
     * Also the missing operand: an empty number, already reduced.
     */
    public static ParserExpression createNumber()
    {
        // FakeNumber as the top token and the columns -1 tell an inserted number from a typed one.
        // ParserParentheses moves the columns onto the bracket's inner column when it uses one.
        ParserExpression expression = new ParserLiteral("number", TokenType.Number, SymbolPriority.Number.getPriority(), TokenType.FakeNumber, "", -1, -1);
        // Marked as reduced at once, so ParserFunction accepts it as a finished value.
        expression.setIsReduced(true);
        return expression;
    }

    /**
     * Also the missing operator between two operands.
     */
    public static ParserExpression createSum()
    {
        // The FakeBinaryOperator top token marks a sum that was inserted rather than typed;
        // ParserFunction uses it for implied addition.
        return new ParserBinaryOperator("sum", TokenType.Plus, SymbolPriority.Sum.getPriority(), TokenType.FakeBinaryOperator, "", -1, -1);
    }

    /**
     * Marks the end of one case in a block of conditions.
     */
    public static ParserExpression createSeparator()
    {
        return new ParserExpression("separator", TokenType.Separator, SymbolPriority.Separator.getPriority(), "", -1, -1);
    }

    public static ParserExpression createComment()
    {
        return new ParserLiteral("comment", TokenType.Comment, SymbolPriority.Comment.getPriority(), "", -1, -1);
    }

    public static ParserExpression createSymbol()
    {
        return new ParserLiteral("symbol", TokenType.Symbol, SymbolPriority.Symbol.getPriority(), "", -1, -1);
    }

    public static ParserExpression createVariable()
    {
        return new ParserLiteral("variable", TokenType.Variable, SymbolPriority.Variable.getPriority(), "", -1, -1);
    }

    public static ParserExpression createPi()
    {
        return new ParserLiteral("pi", TokenType.Pi, SymbolPriority.Pi.getPriority(), "", -1, -1);
    }

    public static ParserExpression createE()
    {
        return new ParserLiteral("e", TokenType.E, SymbolPriority.E.getPriority(), "", -1, -1);
    }

    public static ParserExpression createNaN()
    {
        return new ParserLiteral("nan", TokenType.NaN, SymbolPriority.NaN.getPriority(), "", -1, -1);
    }

    public static ParserExpression createFunction()
    {
        // Handles the same Variable token as createVariable. ParserFunction.handles tells them
        // apart by the "(" that must follow.
        return new ParserFunction("function", TokenType.Variable, SymbolPriority.Function.getPriority(), "", -1, -1);
    }

    public static ParserExpression createNegation()
    {
        // Shares the Minus token with createSubtraction. ParserUnaryMinusOperator.handles claims
        // it only when nothing operand-like is on its left.
        return new ParserUnaryMinusOperator("negation", TokenType.Minus, SymbolPriority.Negation.getPriority(), "", -1, -1);
    }

    public static ParserExpression createDifferenciation()
    {
        return new ParserUnaryOperator("differenciation", TokenType.Differencial, SymbolPriority.Differenciation.getPriority(), "", -1, -1);
    }

    public static ParserExpression createSquareRoot()
    {
        return new ParserUnarySqrtOperator("squareRoot", TokenType.SquareRoot, SymbolPriority.SquareRoot.getPriority(), "", -1, -1);
    }

    public static ParserExpression createDelta()
    {
        return new ParserUnaryDeltaOperator("delta", TokenType.Delta, SymbolPriority.Delta.getPriority(), "", -1, -1);
    }

    public static ParserExpression createEquality()
    {
        // Unlike the other binary operators it is a ParserBinaryAssignmentOperator.
        return new ParserBinaryAssignmentOperator("equality", TokenType.Equal, SymbolPriority.Equality.getPriority(), "", -1, -1);
    }

    public static ParserExpression createSubtraction()
    {
        return new ParserBinaryOperator("subtraction", TokenType.Minus, SymbolPriority.Subtraction.getPriority(), "", -1, -1);
    }

    public static ParserExpression createProduct()
    {
        return new ParserBinaryOperator("product", TokenType.Times, SymbolPriority.Product.getPriority(), "", -1, -1);
    }

    public static ParserExpression createDivision()
    {
        return new ParserBinaryOperator("division", TokenType.Divide, SymbolPriority.Division.getPriority(), "", -1, -1);
    }

    public static ParserExpression createExponent()
    {
        return new ParserBinaryOperator("exponent", TokenType.Exponent, SymbolPriority.Exponent.getPriority(), "", -1, -1);
    }

    public static ParserExpression createIndexing()
    {
        return new ParserBinaryOperator("indexing", TokenType.Index, SymbolPriority.Indexing.getPriority(), "", -1, -1);
    }

    public static ParserExpression createRoot()
    {
        return new ParserBinaryOperator("root", TokenType.Root, SymbolPriority.Root.getPriority(), "", -1, -1);
    }

    public static ParserExpression createBooleanEqual()
    {
        return new ParserBooleanOperator("booleanEqual", TokenType.BooleanEqual, SymbolPriority.BooleanEqual.getPriority(), "", -1, -1);
    }

    public static ParserExpression createBooleanLess()
    {
        return new ParserBooleanOperator("booleanLess", TokenType.BooleanLess, SymbolPriority.BooleanLess.getPriority(), "", -1, -1);
    }

    public static ParserExpression createBooleanMore()
    {
        return new ParserBooleanOperator("booleanMore", TokenType.BooleanMore, SymbolPriority.BooleanMore.getPriority(), "", -1, -1);
    }

    public static ParserExpression createBooleanLessEqual()
    {
        return new ParserBooleanOperator("booleanLessEqual", TokenType.BooleanLessEqual, SymbolPriority.BooleanLessEqual.getPriority(), "", -1, -1);
    }

    public static ParserExpression createBooleanMoreEqual()
    {
        return new ParserBooleanOperator("booleanMoreEqual", TokenType.BooleanMoreEqual, SymbolPriority.BooleanMoreEqual.getPriority(), "", -1, -1);
    }

    public static ParserExpression createBooleanAnd()
    {
        return new ParserBooleanOperator("booleanAnd", TokenType.BooleanAnd, SymbolPriority.BooleanAnd.getPriority(), "", -1, -1);
    }

    public static ParserExpression createBooleanOr()
    {
        return new ParserBooleanOperator("booleanOr", TokenType.BooleanOr, SymbolPriority.BooleanOr.getPriority(), "", -1, -1);
    }

    public static ParserExpression createIf()
    {
        return new ParserBooleanOperator("if", TokenType.If, SymbolPriority.If.getPriority(), "", -1, -1);
    }

    public static ParserExpression createElse()
    {
        // Handles the same Separator token as createSeparator, but as a boolean operator with the
        // Else priority.
        return new ParserBooleanOperator("else", TokenType.Separator, SymbolPriority.Else.getPriority(), "", -1, -1);
    }

    public static ParserExpression createInvertedIf()
    {
        return new ParserBooleanOperator("invertedIf", TokenType.InvertedIf, SymbolPriority.InvertedIf.getPriority(), "", -1, -1);
    }

    public static ParserExpression createLeftParentheses()
    {
        // Both brackets share the type "parentheses" and differ only in their handled token.
        // ParserParentheses.reduce branches on that token.
        return new ParserParentheses("parentheses", TokenType.LeftParentheses, SymbolPriority.LeftParentheses.getPriority(), "", -1, -1);
    }

    public static ParserExpression createRightParentheses()
    {
        return new ParserParentheses("parentheses", TokenType.RightParentheses, SymbolPriority.RightParentheses.getPriority(), "", -1, -1);
    }

    public static ParserExpression createEquations()
    {
        // Handles the Equations token through ParserConditionsOperator.
        return new ParserConditionsOperator("equations", TokenType.Equations, SymbolPriority.Equations.getPriority(), "", -1, -1);
    }
}
