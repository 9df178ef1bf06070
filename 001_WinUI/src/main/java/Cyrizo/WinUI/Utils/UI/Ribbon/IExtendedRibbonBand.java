/*
 * Defines the operations a ribbon band wrapper offers: access to the underlying JRibbonBand and
 * its control panel, and creation of command, plain and toggle buttons that are added to the band
 * and returned. It also covers placement of arbitrary ribbon components, grouping and resize
 * policies. ExtendedRibbonTask uses getTitle and getRibbonBand to build its RibbonTask.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import Cyrizo.WinUI.Commands.ICommand;
import Cyrizo.WinUI.IRibbonCommandButton;

import java.util.List;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;
import org.pushingpixels.flamingo.internal.ui.ribbon.JBandControlPanel;

public interface IExtendedRibbonBand {
    JRibbonBand getRibbonBand();

    void removeAll();
    void repaint();

    /**
     * In ExtendedRibbonBand the overloads without a priority use RibbonElementPriority.TOP.
     */
    IRibbonCommandButton addJRibbonCommandButton(ResizableIcon resizableIcon, String title, ICommand command);
    IRibbonCommandButton addJRibbonCommandButton(ResizableIcon resizableIcon, String title, ICommand command, RibbonElementPriority priority);
    JCommandButton addJRibbonButton(ResizableIcon resizableIcon, String title);
    JCommandButton addJRibbonButton(ResizableIcon resizableIcon, String title, RibbonElementPriority priority);
    JCommandToggleButton addJRibbonToggleButton(ResizableIcon resizableIcon, String title, RibbonElementPriority priority);

    /**
     * ExtendedRibbonTask keys its band map by this title, so bands sharing a title replace one
     * another there.
     */
    String getTitle();

    void addRibbonComponent(JRibbonComponent component);
    void addRibbonComponent(JRibbonComponent component, int rows);
    void startGroup();
    void startGroup(String title);

    void setResizePolicies(List<RibbonBandResizePolicy> resizePolicies);

    JBandControlPanel  getControlPanel();
}
