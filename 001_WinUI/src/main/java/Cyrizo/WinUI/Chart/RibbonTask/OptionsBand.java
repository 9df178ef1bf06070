/*
 * A ribbon band with two independent toggles on a graph, one for auto scale and one for equal
 * scales. Each toggle starts from the chart's current value, writes its state to the chart when
 * clicked, and listens for the chart's matching property change so it tracks changes that do not
 * come from the band, such as a pan or zoom turning auto scale off, or clear and load restoring
 * saved options.
 */
package Cyrizo.WinUI.Chart.RibbonTask;

import Cyrizo.WinUI.Chart.ChartControl;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Resource.Graph.GraphResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

/**
 * Ribbon band with the auto scale and equal scales toggles of a graph. The toggles follow the
 * graph, so they stay right after it is cleared or loaded.
 */
public class OptionsBand extends ExtendedRibbonBand {
    static ResourceBundle GraphTask = LocaleInformation.instance().getBundle("Cyrizo/WinUI/graphTask");

    public OptionsBand(final ChartControl chartControl, IModel model) {
        super(GraphTask.getString("Options_Band_Title"));

        final JCommandToggleButton autoScaleButton = addJRibbonToggleButton(
                new ResizableBufferedImage(CommonResource.instance().getAutoScale16Image()),
                GraphTask.getString("Auto_Scale_Button_Label"), RibbonElementPriority.MEDIUM);
        // Starts from the chart's value, which a loaded graph may already have set.
        autoScaleButton.getActionModel().setSelected(chartControl.getAutoScale());
        autoScaleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The toggle's model already holds the new state when the action fires, so its
                // selection is passed straight to the chart.
                chartControl.setAutoScale(autoScaleButton.getActionModel().isSelected());
            }
        });
        // A pan or zoom turns auto scale off inside ChartControl; this listener unticks the toggle
        // to match.
        chartControl.addPropertyChangeListener("autoScale", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // firePropertyChange boxes the boolean values, so the new value arrives as a
                // Boolean.
                autoScaleButton.getActionModel().setSelected((Boolean) evt.getNewValue());
            }
        });

        // The equal scales image comes from the graph resources, while the auto scale image comes
        // from the common resources.
        final JCommandToggleButton equalScalesButton = addJRibbonToggleButton(
                new ResizableBufferedImage(GraphResource.instance().getEqualScalesImage16Image()),
                GraphTask.getString("Equal_Scales_Button_Label"), RibbonElementPriority.MEDIUM);
        equalScalesButton.getActionModel().setSelected(chartControl.getEqualScales());
        equalScalesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Equal scales changes only the visible range, so the chart just repaints and the
                // stored range is kept.
                chartControl.setEqualScales(equalScalesButton.getActionModel().isSelected());
            }
        });
        // Tracks changes from clear or from loading a saved graph.
        chartControl.addPropertyChangeListener("equalScales", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                equalScalesButton.getActionModel().setSelected((Boolean) evt.getNewValue());
            }
        });

        // Policies go from the widest layout to the narrowest: first as laid out, then with the
        // medium-priority toggles shown at low priority.
        List<RibbonBandResizePolicy> resizePolicies = new ArrayList<RibbonBandResizePolicy>();
        resizePolicies.add(new CoreRibbonResizePolicies.Mirror(getControlPanel()));
        resizePolicies.add(new CoreRibbonResizePolicies.Mid2Low(getControlPanel()));
        setResizePolicies(resizePolicies);
    }
}
