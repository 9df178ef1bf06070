/*
 * Ten opaque colours shared as constants, with every channel between 100 and 255, so each is a
 * pale or mid tone.
 */
package Cyrizo.WinUI.Utils;

import java.awt.Color;

/**
 * The program's colours: light enough for black text drawn over them.
 */
public class CyrizoColorPallete {
    public static final Color BLUE = new Color(120, 170, 255);
    public static final Color CYAN = new Color(120, 230, 240);
    public static final Color DARK_GRAY = new Color(150, 150, 150);
    public static final Color GRAY = new Color(200, 200, 200);
    public static final Color GREEN = new Color(140, 225, 120);
    public static final Color ORANGE = new Color(255, 190, 110);
    public static final Color PINK = new Color(255, 170, 210);
    public static final Color PURPLE = new Color(190, 150, 240);
    /**
     * Its green and blue channels, at 100, are the lowest channel values of any colour here.
     */
    public static final Color RED = new Color(240, 100, 100);
    public static final Color YELLOW = new Color(255, 240, 120);
}
