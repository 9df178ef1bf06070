/*
 * Each visit method writes the derivative of the visited node into _result, and d runs accept and
 * reads that field back, so the rules recurse through the tree. Binary rules use copy for the
 * operands they repeat and d for their derivatives. Helper builders make fresh nodes from factory
 * prototypes. Each new node takes the span of the source node it came from. No simplification is
 * done, so x*x becomes 1*x + x*1. The variable is kept in a field between calls, so an instance
 * derives one expression at a time.
 */
package cyrizo.core.parser;

import java.util.Locale;

/**
 * Builds the derivative of an expression tree with respect to one variable, as a new tree: the
 * subtrees it copies are not shared with the original. Every other variable counts as a
 * constant. What cannot be derived becomes NaN.
 */
public class ParserExpressionDeriver implements IParserExpressionVisitor
{
    /**
     * Matched by exact text against variable literals only.
     */
    private String _variable;
    /**
     * Every call to d overwrites this, so a visit keeps each sub-result in a local or argument
     * before setting its own.
     */
    private ParserExpression _result;

    public ParserExpressionDeriver()
    {
    }

    /**
     * Returns NaN when there is no expression, as for a term with no definition.
     */
    public ParserExpression derive(ParserExpression expression, String variable)
    {
        _variable = variable;
        if (expression == null)
        {
            return nan(0, 0);
        }
        return d(expression);
    }

    private ParserExpression d(ParserExpression expression)
    {
        // Double dispatch picks the visit for the node's class, which sets _result.
        expression.accept(this);
        return _result;
    }

    public void visit(ParserExpression expression)
    {
        // The plain unary operator is "$", a differenciation; its derivative is not defined.
        _result = nan(expression.start, expression.end);
    }

    public void visit(ParserLiteral literal)
    {
        if (literal.getType().equals("comment"))
        {
            _result = nan(literal.start, literal.end);
        }
        else
        {
            // With "x" as the variable, x gives 1, while y and 5 give 0.
            boolean isVariable = literal.getType().equals("variable") && literal.getText().equals(_variable);
            _result = number(isVariable ? "1" : "0", literal);
        }
    }

    public void visit(ParserBinaryOperator binaryOperator)
    {
        String type = binaryOperator.getType();
        ParserExpression a = binaryOperator.operand(0);
        ParserExpression b = binaryOperator.operand(1);
        // Used only for spans: every node built here takes node's start and end.
        ParserExpression node = binaryOperator;
        if (type.equals("sum"))
        {
            _result = sum(d(a), d(b), node);
        }
        else if (type.equals("subtraction"))
        {
            _result = subtraction(d(a), d(b), node);
        }
        else if (type.equals("product"))
        {
            // Product rule: a*b gives a'*b + a*b'.
            _result = sum(product(d(a), copy(b), node), product(copy(a), d(b), node), node);
        }
        else if (type.equals("division"))
        {
            // Quotient rule: x/2 gives (1*2 - x*0)/2^2, without parentheses nodes, since the tree
            // itself keeps the grouping.
            ParserExpression numerator = subtraction(product(d(a), copy(b), node), product(copy(a), d(b), node), node);
            _result = division(numerator, exponent(copy(b), number("2", node), node), node);
        }
        else if (type.equals("exponent"))
        {
            // A constant exponent uses the power rule, so x^3 gives 3*x^(3-1)*1. An exponent
            // holding the variable, as in x^x, uses a^b*(b'*ln(a) + b*a'/a).
            if (!contains(b))
            {
                ParserExpression power = exponent(copy(a), subtraction(copy(b), number("1", node), node), node);
                _result = product(product(copy(b), power, node), d(a), node);
            }
            else
            {
                ParserExpression lnA = function("ln", copy(a), node);
                ParserExpression inner = sum(product(d(b), lnA, node), division(product(copy(b), d(a), node), copy(a), node), node);
                _result = product(exponent(copy(a), copy(b), node), inner, node);
            }
        }
        else if (type.equals("indexing"))
        {
            _result = number("0", node);
        }
        else
        {
            _result = nan(node.start, node.end);
        }
    }

    public void visit(ParserBooleanOperator booleanOperator)
    {
        String type = booleanOperator.getType();
        if (type.equals("if") || type.equals("else"))
        {
            // For "if" the condition on the right is copied unchanged and only the value is
            // derived. For "else" both branches are derived. The new node keeps the operator's own
            // text.
            ParserExpression right = type.equals("if") ? copy(booleanOperator.operand(1)) : d(booleanOperator.operand(1));
            ParserExpression left = d(booleanOperator.operand(0));
            _result = binary(booleanOperator, booleanOperator.getText(), left, right, booleanOperator);
        }
        else
        {
            // Comparisons, "&" and "|" are constant where they are defined.
            _result = number("0", booleanOperator);
        }
    }

    public void visit(ParserConditionsOperator conditionsOperator)
    {
        // The block is rebuilt with its token, text and span, with one derived child per case, so
        // the number and order of cases stay.
        ParserExpression result = conditionsOperator.create(conditionsOperator.getTopToken(), conditionsOperator.getText(), conditionsOperator.start, conditionsOperator.end);
        for (ParserExpression child : conditionsOperator.getChildExpressions())
        {
            result.addChild(d(child));
        }
        _result = result;
    }

    public void visit(ParserParentheses parentheses)
    {
        // The derivative stays inside a parentheses node, so the grouping is kept.
        _result = parentheses(d(parentheses.operand(0)), parentheses);
    }

    public void visit(ParserUnaryMinusOperator unaryMinusOperator)
    {
        // (-a)' is built as -(a').
        _result = negation(d(unaryMinusOperator.operand(0)), unaryMinusOperator);
    }

    public void visit(ParserUnaryDeltaOperator unaryDeltaOperator)
    {
        // The delta node is rebuilt around the derivative of its operand.
        ParserExpression result = unaryDeltaOperator.create(unaryDeltaOperator.getTopToken(), unaryDeltaOperator.getText(), unaryDeltaOperator.start, unaryDeltaOperator.end);
        result.addChild(d(unaryDeltaOperator.operand(0)));
        _result = result;
    }

    public void visit(ParserUnarySqrtOperator unarySqrtOperator)
    {
        ParserExpression node = unarySqrtOperator;
        ParserExpression da = d(unarySqrtOperator.operand(0));
        // (#a)' is a'/(2*#a), with the whole square-root node copied into the denominator.
        _result = division(da, product(number("2", node), copy(unarySqrtOperator), node), node);
    }

    public void visit(ParserFunction function)
    {
        ParserExpression node = function;
        // Lowercasing with a fixed locale lets "SIN" and "Sin" match whatever the default locale
        // is.
        String name = function.getText().toLowerCase(Locale.ENGLISH);
        // A function's child is a parentheses node whose own child is the argument, the same shape
        // the function builder makes.
        ParserExpression a = function.operand(0).operand(0);
        ParserExpression derivative;
        // Each branch builds f'(a) only; the chain-rule factor a' is applied at the end, so
        // sin(2*x) gives cos(2*x)*(0*x + 2*1).
        if (name.equals("sin"))
            derivative = function("cos", copy(a), node);
        else if (name.equals("cos"))
            derivative = negation(function("sin", copy(a), node), node);
        else if (name.equals("tan"))
            derivative = exponent(function("sec", copy(a), node), number("2", node), node);
        else if (name.equals("sec"))
            derivative = product(function("sec", copy(a), node), function("tan", copy(a), node), node);
        else if (name.equals("cosec"))
            derivative = negation(product(function("cosec", copy(a), node), function("cotan", copy(a), node), node), node);
        else if (name.equals("cotan"))
            derivative = negation(exponent(function("cosec", copy(a), node), number("2", node), node), node);
        else if (name.equals("arcsin") || name.equals("arccos"))
        {
            // 1/#(1 - a^2); for arccos this is negated.
            ParserExpression root = squareRoot(parentheses(subtraction(number("1", node), exponent(copy(a), number("2", node), node), node), node), node);
            derivative = division(number("1", node), root, node);
            if (name.equals("arccos"))
                derivative = negation(derivative, node);
        }
        else if (name.equals("arctan"))
            derivative = division(number("1", node), sum(number("1", node), exponent(copy(a), number("2", node), node), node), node);
        else if (name.equals("ln"))
            derivative = division(number("1", node), copy(a), node);
        else if (name.equals("log"))
            derivative = division(number("1", node), product(copy(a), function("ln", number("10", node), node), node), node);
        else if (name.equals("sinh"))
            derivative = function("cosh", copy(a), node);
        else if (name.equals("cosh"))
            derivative = function("sinh", copy(a), node);
        else if (name.equals("tanh"))
            derivative = division(number("1", node), exponent(function("cosh", copy(a), node), number("2", node), node), node);
        else if (name.equals("sqrt"))
            derivative = division(number("1", node), product(number("2", node), function("sqrt", copy(a), node), node), node);
        else if (name.equals("abs"))
            derivative = function("sign", copy(a), node);
        else if (name.equals("int") || name.equals("round") || name.equals("sign") || name.equals("parity") ||
                name.equals("heavisidetheta") || name.equals("rnd") || name.equals("irnd"))
        {
            // Step and random functions count as flat, so they return 0 without the chain-rule
            // factor.
            _result = number("0", node);
            return;
        }
        else if (name.equals("last"))
        {
            // "last" is applied to the derivative of its argument, keeping the name's original
            // spelling, and gets no chain-rule factor.
            _result = function(function.getText(), d(a), node);
            return;
        }
        else
        {
            // Any other name gives NaN over the function's span.
            _result = nan(node.start, node.end);
            return;
        }
        _result = product(derivative, d(a), node);
    }

    /**
     * True when the variable occurs in the expression.
     */
    private boolean contains(ParserExpression expression)
    {
        // Only a variable literal with the same text counts; the search goes depth first and stops
        // at the first match.
        if (expression instanceof ParserLiteral && expression.getType().equals("variable") && expression.getText().equals(_variable))
        {
            return true;
        }
        for (ParserExpression child : expression.getChildExpressions())
        {
            if (contains(child))
            {
                return true;
            }
        }
        return false;
    }

    private ParserExpression copy(ParserExpression expression)
    {
        // create gives a fresh node of the same class, type, priority, token, text and span, and
        // its children are copied recursively.
        ParserExpression copy = expression.create(expression.getTopToken(), expression.getText(), expression.start, expression.end);
        for (ParserExpression child : expression.getChildExpressions())
        {
            copy.addChild(copy(child));
        }
        return copy;
    }

    private ParserExpression number(String text, ParserExpression node)
    {
        // The number prototype supplies the class and type, and create sets the given text and the
        // source node's span.
        return ParserSymbolFactory.createNumber().create(TokenType.Number, text, node.start, node.end);
    }

    private ParserExpression nan(int start, int end)
    {
        return ParserSymbolFactory.createNaN().create(TokenType.NaN, "NaN", start, end);
    }

    private ParserExpression binary(ParserExpression prototype, String text, ParserExpression left, ParserExpression right, ParserExpression node)
    {
        // The new operator's top token is the prototype's handled token, so it matches what the
        // parser would have built.
        ParserExpression expression = prototype.create(prototype.getHandledToken(), text, node.start, node.end);
        expression.addChild(left);
        expression.addChild(right);
        return expression;
    }

    private ParserExpression sum(ParserExpression left, ParserExpression right, ParserExpression node)
    {
        return binary(ParserSymbolFactory.createSum(), "+", left, right, node);
    }

    private ParserExpression subtraction(ParserExpression left, ParserExpression right, ParserExpression node)
    {
        return binary(ParserSymbolFactory.createSubtraction(), "-", left, right, node);
    }

    private ParserExpression product(ParserExpression left, ParserExpression right, ParserExpression node)
    {
        return binary(ParserSymbolFactory.createProduct(), "*", left, right, node);
    }

    private ParserExpression division(ParserExpression left, ParserExpression right, ParserExpression node)
    {
        return binary(ParserSymbolFactory.createDivision(), "/", left, right, node);
    }

    private ParserExpression exponent(ParserExpression left, ParserExpression right, ParserExpression node)
    {
        return binary(ParserSymbolFactory.createExponent(), "^", left, right, node);
    }

    private ParserExpression unary(ParserExpression prototype, String text, ParserExpression operand, ParserExpression node)
    {
        ParserExpression expression = prototype.create(prototype.getHandledToken(), text, node.start, node.end);
        expression.addChild(operand);
        return expression;
    }

    private ParserExpression negation(ParserExpression operand, ParserExpression node)
    {
        return unary(ParserSymbolFactory.createNegation(), "-", operand, node);
    }

    private ParserExpression squareRoot(ParserExpression operand, ParserExpression node)
    {
        // The square-root node takes "#" as its text.
        return unary(ParserSymbolFactory.createSquareRoot(), "#", operand, node);
    }

    private ParserExpression parentheses(ParserExpression content, ParserExpression node)
    {
        // Parentheses built here carry the text "()".
        return unary(ParserSymbolFactory.createLeftParentheses(), "()", content, node);
    }

    private ParserExpression function(String name, ParserExpression argument, ParserExpression node)
    {
        // The argument is wrapped in parentheses to match the shape visit(ParserFunction) reads,
        // so a derived tree can itself be derived again.
        return unary(ParserSymbolFactory.createFunction(), name, parentheses(argument, node), node);
    }
}
