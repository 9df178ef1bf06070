/*
 * Reads an expression node's operands by index, its operand count, and its type, text, name and
 * numeric value.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public interface IExpressionHelper {
	public Node getOperand(Node parent, int index);

	public int getOperandCount(Node node);

	public String getType(Node node);

	public String getText(Node node);

	public String getName(Node node);

	public double getValue(Node node);
}
