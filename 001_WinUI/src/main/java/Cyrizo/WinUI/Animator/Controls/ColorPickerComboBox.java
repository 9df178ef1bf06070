package Cyrizo.WinUI.Animator.Controls;

import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.awt.Color;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComboBox;

/**
 * Non-editable combo box listing the named colours of the palette, each drawn with its swatch.
 */
public class ColorPickerComboBox extends JComboBox
{
	public static final Map<String, Color> STRING_TO_AWT_COLORS;

	static
	{
		// Ordered, so the drop-down always lists the colours the same way.
		Map<String, Color> colors = new LinkedHashMap<String, Color>();
		colors.put("Red", CyrizoColorPallete.RED);
		colors.put("Orange", CyrizoColorPallete.ORANGE);
		colors.put("Yellow", CyrizoColorPallete.YELLOW);
		colors.put("Green", CyrizoColorPallete.GREEN);
		colors.put("Cyan", CyrizoColorPallete.CYAN);
		colors.put("Blue", CyrizoColorPallete.BLUE);
		colors.put("Purple", CyrizoColorPallete.PURPLE);
		colors.put("Pink", CyrizoColorPallete.PINK);
		colors.put("Gray", CyrizoColorPallete.GRAY);
		colors.put("Dark Gray", CyrizoColorPallete.DARK_GRAY);
		STRING_TO_AWT_COLORS = Collections.unmodifiableMap(colors);
	}

	public ColorPickerComboBox()
	{
		super(STRING_TO_AWT_COLORS.keySet().toArray());
		setEditable(false);
		setRenderer(new ColorPickerComboBoxRenderer());
		setSelectedIndex(0);
	}

	public Color getSelectedColor()
	{
		return STRING_TO_AWT_COLORS.get(getSelectedItem());
	}

	/**
	 * Selects the entry holding an equal colour; a colour that is not listed leaves the selection
	 * as it is.
	 */
	public void setSelectedColor(Color color)
	{
		for (Map.Entry<String, Color> entry : STRING_TO_AWT_COLORS.entrySet())
		{
			if (entry.getValue().equals(color))
			{
				setSelectedItem(entry.getKey());
				return;
			}
		}
	}
}
