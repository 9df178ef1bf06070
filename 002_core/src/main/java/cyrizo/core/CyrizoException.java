/*
 * Unchecked base exception for the package, optionally wrapping an underlying exception as its
 * cause.
 */
package cyrizo.core;

@SuppressWarnings("serial")
public class CyrizoException extends RuntimeException {
	public CyrizoException() {
		super();
	}
	public CyrizoException(String message) {
		super(message);
	}
	public CyrizoException(String message, Exception innerException) {
		super (message, innerException);
	}
}
