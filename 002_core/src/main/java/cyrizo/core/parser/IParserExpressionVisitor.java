/*
 * Visitor over the parser expression node classes, with one visit overload per class; Java picks
 * the overload by the argument's static type, so each node class needs its own entry here.
 */
package cyrizo.core.parser;

public interface IParserExpressionVisitor
{
    public void visit(ParserExpression expression);

    public void visit(ParserLiteral literal);

    public void visit(ParserBinaryOperator binaryOperator);

    public void visit(ParserFunction function);

    public void visit(ParserParentheses parentheses);

    public void visit(ParserUnaryMinusOperator unaryMinusOperator);

    public void visit(ParserUnaryDeltaOperator unaryDeltaOperator);

    public void visit(ParserUnarySqrtOperator unarySqrtOperator);

    void visit(ParserBooleanOperator booleanOperator);

    void visit(ParserConditionsOperator conditionsOperator);
}
