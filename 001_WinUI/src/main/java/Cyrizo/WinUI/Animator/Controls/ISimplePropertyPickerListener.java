/*
 * Callback through which SimplePropertyPicker reports that the user picked a new property name.
 */
package Cyrizo.WinUI.Animator.Controls;

public interface ISimplePropertyPickerListener {
	public void propertyChanged(SimplePropertyPicker simplePropertyPicker);
}
