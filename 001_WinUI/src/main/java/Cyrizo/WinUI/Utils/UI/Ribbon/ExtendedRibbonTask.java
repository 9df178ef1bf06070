/*
 * Groups a set of bands into a Flamingo RibbonTask under a fixed title and remembers each band by
 * its title. The RibbonTask is created only in init, so getRibbonTask returns null and getTitle
 * cannot be used until init has run.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import java.util.HashMap;

import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

public class ExtendedRibbonTask implements IExtendedRibbonTask {

    RibbonTask _ribbonTask;
    HashMap<String, IExtendedRibbonBand> _ribbonMap;
    String _ribbonTaskTitle;

    public ExtendedRibbonTask(String title) {
        _ribbonTaskTitle = title;
        _ribbonMap = new HashMap<String, IExtendedRibbonBand>();
    }

    @Override
    public void init(IExtendedRibbonBand... bands) {
        JRibbonBand[] bandsArray = new JRibbonBand[bands.length];
        for (int i=0; i<bands.length ; ++i) {
            // Bands sharing a title overwrite each other in the map, though every band still goes
            // into the task array.
            _ribbonMap.put(bands[i].getTitle(), bands[i]);
            bandsArray[i] = bands[i].getRibbonBand();
        }
        _ribbonTask = new RibbonTask(_ribbonTaskTitle, bandsArray);
    }

    @Override
    public RibbonTask getRibbonTask() {
        return _ribbonTask;
    }

    @Override
    public String getTitle() {
        return _ribbonTask.getTitle();
    }
}
