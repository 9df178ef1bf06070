/*
 * Shows each combo box entry as a color swatch icon next to its text. One icon per color name in
 * ColorPickerComboBox.STRING_TO_AWT_COLORS is built when the renderer is constructed. The same
 * renderer component is then reset and returned for every cell.
 */
package Cyrizo.WinUI.Animator.Controls;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JList;

import org.pushingpixels.substance.api.renderers.SubstanceDefaultListCellRenderer;

public class ColorPickerComboBoxRenderer extends SubstanceDefaultListCellRenderer
{
	private Hashtable<String, ColorIcon> _colorStringToColorIcon;
	
	public ColorPickerComboBoxRenderer()
	{
		super();
		setOpaque(false);
		_colorStringToColorIcon = new Hashtable<String, ColorIcon>();
		fillColorTable();
	}

	private void fillColorTable() 
	{
		for (String colorString : ColorPickerComboBox.STRING_TO_AWT_COLORS.keySet())
		{
			_colorStringToColorIcon.put(colorString, 
					new ColorIcon(ColorPickerComboBox.STRING_TO_AWT_COLORS.get(colorString)));	
		}
	}

	@Override
	public Component getListCellRendererComponent(JList list,
			Object value, int index, boolean isSelected,
			boolean cellHasFocus) 
	{
		// A name missing from the table gets a null icon, so the cell shows text only; the cast
		// below needs every value to be a String.
		ColorIcon icon = _colorStringToColorIcon.get(value);
		setIcon(icon);
		setText((String) value);
		setFont(list.getFont());
		return this;
	}
}
