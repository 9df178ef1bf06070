package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;

/**
 * Common surface for every Cyrizo window. In CyrizoWindow, geometry and visibility
 * calls go to the component from getComponentRepresentation.
 */
public interface ICyrizoWindow {
    JComponent getComponentRepresentation();

    void addCyrizoWindowListener(ICyrizoWindowListener listener);

    void setVisible(boolean b);

    void setLocation(int x, int y);

    void setLayer(int layer);

    Point getLocation();

    void setSize(Dimension dimension);

    void setSize(int width, int height);

    Dimension getSize();

    void setSelected(boolean b) throws PropertyVetoException;

    String getTitle();

    String getMainRibbonTaskTitle();

    IExtendedRibbonTask getMainRibbonTask();

    /**
     * Ribbon tasks associated with this window.
     */
    IExtendedRibbonTask[] getRibbonTasks();

    /**
     * Called when the ribbon tasks of this window get deactivated.
     */
    void taskRibbonsDeactivated();
}
