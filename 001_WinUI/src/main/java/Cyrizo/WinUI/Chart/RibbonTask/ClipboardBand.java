/*
 * A ribbon band with one button that copies a picture of the given chart control to the clipboard,
 * with layouts for when the ribbon shrinks.
 */
package Cyrizo.WinUI.Chart.RibbonTask;

import Cyrizo.WinUI.Chart.ChartControl;
import Cyrizo.WinUI.Commands.CopyImageCommand;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

/**
 * Ribbon band whose button puts a picture of the graph on the clipboard.
 */
public class ClipboardBand extends ExtendedRibbonBand {
    static ResourceBundle GraphTask = LocaleInformation.instance().getBundle("Cyrizo/WinUI/graphTask");

    public ClipboardBand(ChartControl chartControl) {
        super(GraphTask.getString("Clipboard_Band_Title"));

        // The large and 16 px copy images let the button be drawn at either size; the command
        // pictures the chart control itself, not the band.
        addJRibbonCommandButton(new ResizableBufferedImage(CommonResource.instance().getCopyImage(),
                CommonResource.instance().getCopy16Image()), GraphTask.getString("Copy_Image_Button_Label"),
                new CopyImageCommand(chartControl));

        // Policies go from the widest layout to the narrowest: first the band as laid out, then
        // with medium-priority buttons shown at low priority.
        List<RibbonBandResizePolicy> resizePolicies = new ArrayList<RibbonBandResizePolicy>();
        resizePolicies.add(new CoreRibbonResizePolicies.Mirror(getControlPanel()));
        resizePolicies.add(new CoreRibbonResizePolicies.Mid2Low(getControlPanel()));
        setResizePolicies(resizePolicies);
    }
}
