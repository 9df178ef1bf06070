package Cyrizo.WinUI.Utils.UI.Ribbon;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

/**
 * A Flamingo JRibbon seen through extended tasks.
 */
public interface IExtendedJRibbon {
    void setSelectedTask(IExtendedRibbonTask task);

    /**
     * Null when the selected task was not added through addTask or addContextualTaskGroup.
     */
    IExtendedRibbonTask getSelectedTask();

    void addTask(IExtendedRibbonTask task);

    void addListener(IJRibbonListener listener);

    void setMinimized(boolean minimized);

    boolean isMinimized();

    boolean isVisible();

    JRibbon getRibbon();

    boolean contains(IExtendedRibbonTask ribbonTask);

    void repaint();
}
