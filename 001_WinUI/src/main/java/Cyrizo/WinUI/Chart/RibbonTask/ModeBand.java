/*
 * A ribbon band with two mutually exclusive toggles, zoom and pan, for what a mouse drag on the
 * graph does. A click on a toggle sets the chart's mouse mode, and a listener on the chart's
 * mouseMode property moves the selection back, so the toggles stay right when the mode changes
 * elsewhere, for example when clear restores zoom.
 */
package Cyrizo.WinUI.Chart.RibbonTask;

import Cyrizo.WinUI.Chart.ChartControl;
import Cyrizo.WinUI.Chart.ChartControl.MouseMode;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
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

import org.pushingpixels.flamingo.api.common.CommandToggleButtonGroup;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

/**
 * Ribbon band choosing what dragging the mouse on a graph does: zoom to a rectangle, or pan.
 */
public class ModeBand extends ExtendedRibbonBand {
    static ResourceBundle GraphTask = LocaleInformation.instance().getBundle("Cyrizo/WinUI/graphTask");

    public ModeBand(final ChartControl chartControl, IModel model) {
        super(GraphTask.getString("Mode_Band_Title"));

        // Both toggles have medium priority, which the Mid2Low policy below can lower when the
        // ribbon narrows.
        final JCommandToggleButton zoomButton = addJRibbonToggleButton(
                new ResizableBufferedImage(CommonResource.instance().getZoom16Image()),
                GraphTask.getString("Zoom_Button_Label"), RibbonElementPriority.MEDIUM);
        final JCommandToggleButton panButton = addJRibbonToggleButton(
                new ResizableBufferedImage(CommonResource.instance().getPan16Image()),
                GraphTask.getString("Pan_Button_Label"), RibbonElementPriority.MEDIUM);
        // The group allows one selected toggle at a time.
        final CommandToggleButtonGroup modeGroup = new CommandToggleButtonGroup();
        modeGroup.add(zoomButton);
        modeGroup.add(panButton);
        // With clearing disabled, clicking the selected toggle again does not leave both
        // unselected, so one mode always shows.
        modeGroup.setAllowsClearingSelection(false);
        // The group starts on the chart's current mode instead of assuming zoom.
        modeGroup.setSelected(chartControl.getMouseMode() == MouseMode.ZOOM ? zoomButton : panButton, true);

        zoomButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // setMouseMode also swaps the cursor and fires the mouseMode change that the
                // listener below receives.
                chartControl.setMouseMode(MouseMode.ZOOM);
            }
        });
        panButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chartControl.setMouseMode(MouseMode.PAN);
            }
        });
        // Keeps the group in step when the mode changes in code. If selecting a toggle also fires
        // its action, setMouseMode gets the mode it already has and fires no further change, so
        // the round trip ends there.
        chartControl.addPropertyChangeListener("mouseMode", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // Enum values are unique, so == is enough to compare the new mode.
                modeGroup.setSelected(evt.getNewValue() == MouseMode.ZOOM ? zoomButton : panButton, true);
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
