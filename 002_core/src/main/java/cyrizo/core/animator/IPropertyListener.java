/*
 * Callbacks for changes to a property's value, name or fixed flag.
 */
package cyrizo.core.animator;

public interface IPropertyListener {
	public void propertyChanged();

	public void propertyNameChanged();

	public void fixedChanged();
}
