/*
 * Exception for invalid term types, with constructors taking no message, a message, or a message
 * and a cause.
 */
package cyrizo.core.model.engine;

import cyrizo.core.CyrizoException;

public class InvalidTermTypeException extends CyrizoException {
	public InvalidTermTypeException() {
	}

	public InvalidTermTypeException(String message) {
		super(message);
	}
	
	public InvalidTermTypeException(String message, Exception ex) {
		super(message, ex);
	}
}
