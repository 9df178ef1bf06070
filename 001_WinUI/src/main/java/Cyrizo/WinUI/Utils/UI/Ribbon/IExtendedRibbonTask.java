package Cyrizo.WinUI.Utils.UI.Ribbon;

import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

/**
 * A ribbon task built from extended bands; the Flamingo task exists once init has run.
 */
public interface IExtendedRibbonTask {
    void init(IExtendedRibbonBand... bands);

    RibbonTask getRibbonTask();

    String getTitle();
}
