package cyrizo.core.animator;

/**
 * A property is either a plain number or a term of the calculation engine, read at a situation and
 * an iteration.
 */
public interface IPropertyProxy {
	public String getName();

	/**
	 * Binds the property to the term; it stops being a number.
	 */
	public void setName(String name);

	public int getSituation();

	public void setSituation(int situation);

	public double getValue();

	public void setValue(double value);

	public void setValue(double value, boolean notify);

	public boolean isNumber();

	public void setIsNumber(boolean isNumber);

	public boolean isFixed();

	public void setIsFixed(boolean isFixed);

	public boolean isTerm();

	public boolean isValid();

	public double getMinimum();

	public double getMaximum();

	public int getDecimalPlaces();

	public int getExponentialThreshold();

	public void addListener(IPropertyListener listener);

	public void removeListener(IPropertyListener listener);
}
