package Cyrizo.WinUI.InternalFrames;

/**
 * Notified when a Cyrizo window is activated, deactivated or pressed with the mouse.
 */
public interface ICyrizoWindowListener {
    void windowActivated(CyrizoWindow window);

    void windowDeactivated(CyrizoWindow window);

    void mousePressedInWindow(CyrizoWindow window);
}
