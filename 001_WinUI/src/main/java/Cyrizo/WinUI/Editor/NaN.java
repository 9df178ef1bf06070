/*
 * Symbol restyled with a smaller 10-point Tahoma font in dark green.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Font;

public class NaN extends Symbol {
    public NaN() {
        _font = new Font("Tahoma", Font.PLAIN, 10);
        _color = Color.green.darker();
        initializeBitmap();
    }
}
