package Cyrizo.WinUI.InternalFrames;

import java.beans.PropertyVetoException;

/**
 * A Cyrizo window backed by an internal frame, which can hide its decoration and be minimized.
 */
public interface ICyrizoInternalFrame extends ICyrizoWindow {
    void setDecorated(boolean isDecorated);

    boolean isIcon();

    void setIcon(boolean b) throws PropertyVetoException;
}
