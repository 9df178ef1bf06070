package Cyrizo.WinUI.Utils.UI;

import javax.swing.JCheckBox;

/**
 * Check box that lets the ribbon's background show through.
 */
public class JCyrizoCheckBox extends JCheckBox {

    public JCyrizoCheckBox() {
        super();
        setOpaque(false);
    }
}
