/*
 * Holds an operation's type, text and calculation together in public fields set by the
 * constructor.
 */
package cyrizo.core.model.engine;

public class Operation {
	public ICalculation calculation;
	public String		text;
	public String		type;

	public Operation(String type, String text, ICalculation calculation) {
		this.text = text;
		this.type = type;
		this.calculation = calculation;
	}
}
