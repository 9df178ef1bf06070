/*
 * Signals an argument outside its accepted range, carrying a reason message.
 */
package cyrizo.core;

@SuppressWarnings("serial")
public class CyrizoArgumentOutOfRangeException extends CyrizoException {
	
	public CyrizoArgumentOutOfRangeException(String reason){
		super(reason);
	}
	
}
