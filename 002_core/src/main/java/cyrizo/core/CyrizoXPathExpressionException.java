/*
 * Wraps an XPath evaluation failure as an unchecked exception with a fixed message.
 */
package cyrizo.core;

@SuppressWarnings("serial")
public class CyrizoXPathExpressionException extends CyrizoException {
	public CyrizoXPathExpressionException(Exception innerException) {
		super("Error in XPath interpreter.", innerException);
	}

}
