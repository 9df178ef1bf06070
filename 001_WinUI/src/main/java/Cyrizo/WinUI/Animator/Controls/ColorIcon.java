/*
 * Paints a square colour swatch as a Swing icon, whose reported width and height both equal the
 * current size.
 */
package Cyrizo.WinUI.Animator.Controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Square swatch filled with one colour and outlined in gray.
 */
public class ColorIcon implements Icon
{
	private Color _color;
	private int _size = 16;

	public ColorIcon(Color color)
	{
		_color = color;
	}

	public void setSize(int size)
	{
		_size = size;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		g.setColor(_color);
		// Both calls use size minus one because drawRect covers one pixel more than its width, so
		// at size 16 the outline spans exactly the 16 pixels reported.
		g.fillRect(x, y, _size - 1, _size - 1);
		g.setColor(Color.GRAY);
		g.drawRect(x, y, _size - 1, _size - 1);
	}

	@Override
	public int getIconWidth()
	{
		return _size;
	}

	@Override
	public int getIconHeight()
	{
		return _size;
	}
}
