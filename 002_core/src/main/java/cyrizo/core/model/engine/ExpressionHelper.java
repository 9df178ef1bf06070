/*
 * Reads expression trees stored as DOM nodes: operands are child nodes taken by position, and the
 * "text" and "type" attributes give a node's label and kind. The static helpers treat a definition
 * as its variable first and its body last; a differenciation holds its variable one level deeper.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class ExpressionHelper implements IExpressionHelper
{
	public static Node getDefinition(Node expression)
	{
		return expression.getLastChild();
	}
	public static boolean isDifferenciation(Node expression)
	{
		return expression.getFirstChild().getAttributes().getNamedItem("type").getNodeValue().equals("differenciation");
	}
	public static String getVariableName(Node variable)
	{
		return variable.getAttributes().getNamedItem("text").getNodeValue();
	}
	public static Node getVariable(Node expression)
	{
		if (isDifferenciation(expression))
			return getDifferenciationVariable(expression);

		return getFunctionVariable(expression);
	}
	public static Node getDifferenciationVariable(Node differenciation)
	{
		return differenciation.getFirstChild().getFirstChild();
	}
	public static Node getFunctionVariable(Node function)
	{
		return function.getFirstChild();
	}
	@Override
	public Node getOperand(Node expression, int index)
	{
		// NodeList.item returns null for an index outside the children, and every child node
		// counts, text nodes included.
		return expression.getChildNodes().item(index);
	}
	@Override
	public int getOperandCount(Node expression)
	{
		return expression.getChildNodes().getLength();
	}
	@Override
	public String getText(Node expression)
	{
		// If the attribute is missing, getNamedItem returns null and the call throws
		// NullPointerException.
		return expression.getAttributes().getNamedItem("text").getNodeValue();
	}
	@Override
	public String getType(Node expression)
	{
		return expression.getAttributes().getNamedItem("type").getNodeValue();
	}
	@Override
	public String getName(Node expression)
	{
		return expression.getNodeName();
	}
	@Override
	public double getValue(Node number)
	{
		// Text that Double.parseDouble cannot read throws NumberFormatException.
		return Double.parseDouble(getText(number));
	}
}
