/*
 * Exception for invalid term names, with constructors taking no message, a message, or a message
 * and a cause.
 */
package cyrizo.core.model.engine;

import cyrizo.core.CyrizoException;

public class InvalidTermNameException extends CyrizoException {
	public InvalidTermNameException() {
	}

	public InvalidTermNameException(String message) {
		super(message);
	}
	
	public InvalidTermNameException(String message, Exception ex) {
		super(message, ex);
	}
}
