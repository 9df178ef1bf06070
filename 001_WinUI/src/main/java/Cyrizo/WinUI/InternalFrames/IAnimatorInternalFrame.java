package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import cyrizo.core.IStatefull;

/**
 * The animator window: the animation panel, shown as the desktop background.
 */
public interface IAnimatorInternalFrame extends ICyrizoWindow, IStatefull {
    IExtendedRibbonTask getRibbonTask();
}
