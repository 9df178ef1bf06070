/*
 * Holds a single splash window built on the first getInstance call: the constructor adds the image
 * and packs the window to the image's size. A mouse press on the content only hides the window,
 * and center places it in the middle of the screen. Callers show it themselves.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.Resource.CyrizoIcon.CyrizoIconResource;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Window showing the splash image, sized to it; a click hides it.
 */
public class CyrizoSplashScreen extends JWindow {
    static CyrizoSplashScreen _cyrizoSplashScreen;

    private CyrizoSplashScreen() {
        getContentPane().add(new JLabel(new ImageIcon(CyrizoIconResource.instance().getCyrizoSplashScreen())));
        pack();
        getContentPane().addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // The window is hidden rather than disposed, so getInstance keeps returning the
                // same window, which can be shown again.
                setVisible(false);
            }
        });
    }

    /**
     * The shared splash screen, built on first use.
     */
    public static CyrizoSplashScreen getInstance() {
        if (_cyrizoSplashScreen == null)
            _cyrizoSplashScreen = new CyrizoSplashScreen();
        return _cyrizoSplashScreen;
    }

    public void center() {
        setLocationRelativeTo(null);
    }
}
