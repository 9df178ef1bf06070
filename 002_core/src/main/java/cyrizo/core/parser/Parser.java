/*
 * Turns text into an expression tree in three steps: the lexer splits it into tokens, each token
 * becomes a ParserExpression, and each item is then replaced by the first registered prototype
 * that handles it at its position before ParserExpression.parse builds the tree. getXml writes
 * such a tree into a new DOM Document. Separately, expandDerivatives walks the right-hand side of
 * each two-child line and replaces a quotient of literals such as dy/dx with the derivative of the
 * line defining y, taken with respect to x.
 */
package cyrizo.core.parser;

import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import cyrizo.core.CyrizoParserConfigurationException;

import org.w3c.dom.Document;

public class Parser implements IParser
{
    /**
     * Prototype list whose order is the matching priority in convertTokens, where the first
     * prototype that handles an item wins.
     */
    private Vector<ParserExpression> _parserExpressions;
    /**
     * Defaults to Lexer; setLexer replaces it for later parse calls.
     */
    private ILexer _lexer = new Lexer();

    public Parser()
    {
        _parserExpressions = new Vector<ParserExpression>();

        // Registration order decides which prototype claims an item when several would handle it,
        // so moving an entry can change how a token is typed.
        _parserExpressions.add(ParserSymbolFactory.createComment());
        _parserExpressions.add(ParserSymbolFactory.createFunction());
        _parserExpressions.add(ParserSymbolFactory.createNumber());
        _parserExpressions.add(ParserSymbolFactory.createNegation());
        _parserExpressions.add(ParserSymbolFactory.createEquality());
        _parserExpressions.add(ParserSymbolFactory.createSum());
        _parserExpressions.add(ParserSymbolFactory.createSubtraction());
        _parserExpressions.add(ParserSymbolFactory.createProduct());
        _parserExpressions.add(ParserSymbolFactory.createDivision());
        _parserExpressions.add(ParserSymbolFactory.createLeftParentheses());
        _parserExpressions.add(ParserSymbolFactory.createRightParentheses());
        _parserExpressions.add(ParserSymbolFactory.createDifferenciation());
        _parserExpressions.add(ParserSymbolFactory.createIndexing());
        _parserExpressions.add(ParserSymbolFactory.createExponent());
        _parserExpressions.add(ParserSymbolFactory.createRoot());
        _parserExpressions.add(ParserSymbolFactory.createSquareRoot());
        _parserExpressions.add(ParserSymbolFactory.createDelta());
        _parserExpressions.add(ParserSymbolFactory.createSymbol());
        _parserExpressions.add(ParserSymbolFactory.createBooleanEqual());
        _parserExpressions.add(ParserSymbolFactory.createBooleanLess());
        _parserExpressions.add(ParserSymbolFactory.createBooleanMore());
        _parserExpressions.add(ParserSymbolFactory.createBooleanAnd());
        _parserExpressions.add(ParserSymbolFactory.createBooleanOr());
        _parserExpressions.add(ParserSymbolFactory.createBooleanLessEqual());
        _parserExpressions.add(ParserSymbolFactory.createBooleanMoreEqual());
        _parserExpressions.add(ParserSymbolFactory.createIf());
        _parserExpressions.add(ParserSymbolFactory.createInvertedIf());
        _parserExpressions.add(ParserSymbolFactory.createElse());
        _parserExpressions.add(ParserSymbolFactory.createEquations());
        _parserExpressions.add(ParserSymbolFactory.createPi());
        _parserExpressions.add(ParserSymbolFactory.createE());
        _parserExpressions.add(ParserSymbolFactory.createNaN());
        _parserExpressions.add(ParserSymbolFactory.createVariable());
        _parserExpressions.add(ParserSymbolFactory.createSeparator());
    }

    /**
     * Works in two passes: the first maps each token one-to-one to a ParserExpression, the second
     * re-types items in place.
     */
    private Vector<ParserExpression> convertTokens(Vector<TokenMatch> tokens)
    {
        Vector<ParserExpression> convertedExpressions = new Vector<ParserExpression>();
        for (TokenMatch token : tokens)
        {
            convertedExpressions.add(ParserSymbolFactory.createToken(token.type, token.text, token.start, token.end));
        }

        for (int i = 0; i < convertedExpressions.size(); i++)
        {
            ParserExpression originalExpression = convertedExpressions.get(i);
            for (ParserExpression parserExpression : _parserExpressions)
            {
                // handles receives the whole list and the index, so a prototype can decide from
                // neighbouring items; items before i have already been replaced, while items after
                // i still hold first-pass versions.
                if (parserExpression.handles(convertedExpressions, i))
                {
                    // The prototype's create runs right after its handles on the same list, which
                    // ParserBinaryAssignmentOperator relies on for its flag. The replacement keeps
                    // the original's top token, text and positions, and an item that no prototype
                    // handles stays as the first pass made it.
                    ParserExpression newExpression = parserExpression.create(originalExpression.getTopToken(), originalExpression.getText(), originalExpression.start, originalExpression.end);
                    convertedExpressions.setElementAt(newExpression, i);
                    break;
                }
            }
        }
        return convertedExpressions;
    }

    /**
     * Each call reuses the same prototype instances, so state a prototype sets in handles carries
     * over between its calls.
     */
    public ParserExpression parse(String text)
    {
        Vector<TokenMatch> tokens = _lexer.getTokens(text);
        Vector<ParserExpression> items = convertTokens(tokens);
        return ParserExpression.parse(items);
    }

    /**
     * Static: builds a fresh empty Document and lets the expression write itself into it, then
     * returns that Document.
     */
    public static Document getXml(ParserExpression expression)
    {
        Document document = getEmptyDocument();
        expression.getXml(document);
        return document;
    }

    private static Document getEmptyDocument()
    {
        // Names the JDK's internal Xerces factory class, which bypasses the default provider
        // lookup; the null class loader makes JAXP use the context class loader.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance("com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl", null);
        try
        {
            DocumentBuilder builder = factory.newDocumentBuilder();
            return builder.newDocument();
        }
        catch (ParserConfigurationException ex)
        {
            // getXml and getEmptyDocument declare no checked exception, so this wrapper type has
            // to be unchecked for the code to compile.
            throw new CyrizoParserConfigurationException(ex);
        }
    }

    public void setLexer(ILexer lexer)
    {
        this._lexer = lexer;
    }

    /**
     * The same list serves as both the lines to expand and the lookup table for definitions, and
     * matching quotients are replaced in place.
     */
    public void expandDerivatives(Vector<ParserExpression> expressions)
    {
        for (ParserExpression expression : expressions)
        {
            // Only two-sided expressions are expanded; blank and comment lines are skipped.
            if (expression.childExpressions.size() != 2)
            {
                continue;
            }
            // Child 1 is the right-hand side; child 0 is never searched.
            expandDerivatives(expressions, expression, 1);
        }
    }

    /**
     * Checks child i of expression and recurses into every child of that child, so quotients at
     * any depth below the right-hand side are found.
     */
    void expandDerivatives(Vector<ParserExpression> expressions, ParserExpression expression, int i)
    {
        ParserExpression subExpression = expression.getChildExpressions().get(i);

        if (subExpression.getTopToken() == TokenType.Divide)
        {
            ParserExpression numerator = subExpression.operand(0);
            ParserExpression denominator = subExpression.operand(1);
            // Both sides must be literals whose text starts with d; for example y/dx or dy/2 is
            // left as a plain division.
            if (ParserLiteral.class.isInstance(numerator) && ParserLiteral.class.isInstance(denominator) &&
                    numerator.getText().startsWith("d") && denominator.getText().startsWith("d"))
            {
                // The leading d is stripped, so dy/dx gives variable y and withRespectTo x.
                String variable = numerator.getText().substring(1);
                String withRespectTo = denominator.getText().substring(1);
                // getExpression returns null when no line defines the variable, and that null is
                // passed to derive as it is.
                ParserExpression expressionToDerive = getExpression(expressions, variable);
                ParserExpressionDeriver parserExpressionDeriver = new ParserExpressionDeriver();
                ParserExpression derivativeExpression = parserExpressionDeriver.derive(expressionToDerive, withRespectTo);
                // The derivative replaces the quotient in the parent, but the loop below still
                // walks subExpression, the original quotient, so an inserted derivative is not
                // searched again for further quotients.
                expression.getChildExpressions().setElementAt(derivativeExpression, i);
            }
        }
        // Reuses the parameter i as the loop index; its value is not needed after the replacement
        // above.
        for (i = 0; i < subExpression.getChildExpressions().size(); i++)
        {
            expandDerivatives(expressions, subExpression, i);
        }
    }

    /**
     * Linear search for the first line whose top token is Equal and whose child 0 is a literal
     * with exactly this name (case-sensitive, via compareTo). It returns that line's right-hand
     * child, or null; when a name is defined twice, the first definition wins.
     */
    ParserExpression getExpression(Vector<ParserExpression> expressions, String variableName)
    {
        for (ParserExpression expression : expressions)
        {
            // Expressions with no children are skipped; null is returned when no definition is
            // found.
            if (expression.getChildExpressions().size() == 0)
            {
                continue;
            }
            ParserExpression operand = expression.getChildExpressions().get(0);
            if (expression.getTopToken() == TokenType.Equal && ParserLiteral.class.isInstance(operand) && operand.getText().compareTo(variableName) == 0)
            {
                return expression.getChildExpressions().get(1);
            }
        }
        return null;
    }
}
