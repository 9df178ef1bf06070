/*
 * Wraps a failure raised while creating an XML document, with a fixed message.
 */
package cyrizo.core;

@SuppressWarnings("serial")
public class CyrizoParserConfigurationException extends CyrizoException {
	public CyrizoParserConfigurationException(Exception innerException) {
		super("Error creating Xml Document.", innerException);
	}
}
