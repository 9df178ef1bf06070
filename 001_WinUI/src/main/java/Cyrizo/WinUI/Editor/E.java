/*
 * Shows the constant "e" as a dark green symbol; getSymbolText returns "e" whatever _text holds.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;

public class E extends Symbol
{
//====================================================================
	public E()
	{        
		_color = Color.green.darker();
		initializeBitmap();
	}	
//====================================================================
	@Override
	public String getSymbolText()
	{
		return "e";
	}
//====================================================================
}
