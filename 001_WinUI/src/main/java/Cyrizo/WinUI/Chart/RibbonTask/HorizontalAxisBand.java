/*
 * A ribbon band holding a term picker for the graph's horizontal axis. The picker is given the
 * chart's own horizontal property object, and each pick refreshes the chart so the axis range and
 * curve follow the new term.
 */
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

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

/**
 * Ribbon band with the picker of the term drawn along the graph's horizontal axis.
 */
public class HorizontalAxisBand extends ExtendedRibbonBand {
    static ResourceBundle GraphTask = LocaleInformation.instance().getBundle("Cyrizo/WinUI/graphTask");

    /**
     * The picker is kept in a field, while the vertical axis band keeps its picker in a local
     * variable.
     */
    SimplePropertyPicker _picker;

    public HorizontalAxisBand(IChartInternalFrame chartInternalFrame, IModel model) {
        super(GraphTask.getString("Horizontal_Axis_Band_Title"));
        final ChartControl chartControl = chartInternalFrame.getChartControl();

        _picker = new SimplePropertyPicker();
        // The same property object goes to init and setProperty, so the picker works on the proxy
        // that the chart reads when it draws.
        _picker.init(model, chartControl.getHorizontalProperty());
        _picker.setProperty(chartControl.getHorizontalProperty());
        // ChartControl registers no listener on its proxies, so this refresh is what refits and
        // redraws the graph after a pick.
        _picker.addTermPickerListener(new ISimplePropertyPickerListener() {
            public void propertyChanged(SimplePropertyPicker simplePropertyPicker) {
                chartControl.refresh();
            }
        });
        addRibbonComponent(new JRibbonComponent(_picker));

        // Only the mirror policy is given, so the band keeps one layout whatever width the ribbon
        // has.
        List<RibbonBandResizePolicy> resizePolicies = new ArrayList<RibbonBandResizePolicy>();
        resizePolicies.add(new CoreRibbonResizePolicies.Mirror(getControlPanel()));
        setResizePolicies(resizePolicies);
    }
}
