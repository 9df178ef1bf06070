package Cyrizo.WinUI.Chart.RibbonTask;

import Cyrizo.WinUI.Animator.Controls.ISimplePropertyPickerListener;
import Cyrizo.WinUI.Animator.Controls.SimplePropertyPicker;
import Cyrizo.WinUI.Chart.ChartControl;
import Cyrizo.WinUI.InternalFrames.IChartInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

/**
 * Ribbon band with one picker for each term drawn against the vertical axis.
 */
public class VerticalAxisBand extends ExtendedRibbonBand {
    static ResourceBundle GraphTask = LocaleInformation.instance().getBundle("Cyrizo/WinUI/graphTask");

    public VerticalAxisBand(IChartInternalFrame chartInternalFrame, IModel model) {
        super(GraphTask.getString("Vertical_Axis_Band_Title"));
        final ChartControl chartControl = chartInternalFrame.getChartControl();

        ISimplePropertyPickerListener pickerListener = new ISimplePropertyPickerListener() {
            public void propertyChanged(SimplePropertyPicker simplePropertyPicker) {
                chartControl.refresh();
            }
        };
        for (IPropertyProxy property : chartControl.getVerticalProperties()) {
            SimplePropertyPicker picker = new SimplePropertyPicker();
            picker.init(model, property);
            picker.setProperty(property);
            picker.addTermPickerListener(pickerListener);
            addRibbonComponent(new JRibbonComponent(picker));
        }

        List<RibbonBandResizePolicy> resizePolicies = new ArrayList<RibbonBandResizePolicy>();
        resizePolicies.add(new CoreRibbonResizePolicies.Mirror(getControlPanel()));
        setResizePolicies(resizePolicies);
    }
}
