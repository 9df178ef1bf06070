/*
 * Builds the table task's Options band with two toggles bound both ways to a TableUI. Pressing a
 * toggle writes its selected state into the table through setShowBars or setEqualScales. The
 * table's "showBars" and "equalScales" property changes write the table's state back into the
 * toggles. The toggles therefore match the table after clear, loading or any other setter call,
 * not only after a press.
 */
package Cyrizo.WinUI.Table.RibbonTask;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Graph.GraphResource;
import Cyrizo.WinUI.Table.ITableInternalFrame;
import Cyrizo.WinUI.Table.TableUI;
import Cyrizo.WinUI.Utils.ResizableBufferedImage16;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.SimpleResizableIcon;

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
 * Ribbon band with the show bars and equal scales toggles of a table; the toggles follow the
 * table's own settings.
 */
public class TableOptionsBand extends ExtendedRibbonBand {

	static ResourceBundle TableTaskBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/tableTask");

	/**
	 * Held as fields so the listeners built in the constructor can read and set each toggle's
	 * selection.
	 */
	JCommandToggleButton showBarsButton;
	JCommandToggleButton equalScalesButton;

	public TableOptionsBand(ITableInternalFrame tableInternalFrame, IModel model) {
		super(TableTaskBundle.getString("Options_Band_Title"));
		final TableUI tableUI = tableInternalFrame.getTableUI();

		showBarsButton = addJRibbonToggleButton(new SimpleResizableIcon(RibbonElementPriority.MEDIUM, 16, 16),
				TableTaskBundle.getString("Show_Bars_Button_Label"), RibbonElementPriority.MEDIUM);
		showBarsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// setShowBars fires "showBars" when the value changes, and the listener below then
				// sets this toggle to the state it already has. Because setSelected on the action
				// model fires no action event, the round trip ends there.
				tableUI.setShowBars(showBarsButton.getActionModel().isSelected());
			}
		});

		equalScalesButton = addJRibbonToggleButton(new ResizableBufferedImage16(GraphResource.instance().getEqualScalesImage16Image()),
				TableTaskBundle.getString("Equal_Scales_Button_Label"), RibbonElementPriority.MEDIUM);
		equalScalesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tableUI.setEqualScales(equalScalesButton.getActionModel().isSelected());
			}
		});

		// Cleared or loaded tables move the toggles too.
		tableUI.addPropertyChangeListener("showBars", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Reads getShowBars instead of the event's new value; both agree, since
				// setShowBars stores the field before firing.
				showBarsButton.getActionModel().setSelected(tableUI.getShowBars());
			}
		});
		tableUI.addPropertyChangeListener("equalScales", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// firePropertyChange notifies only when the old and new values differ, so
				// setEqualScales with the current value leaves the toggle untouched.
				equalScalesButton.getActionModel().setSelected(tableUI.getEqualScales());
			}
		});

		List<RibbonBandResizePolicy> resizePolicies = new ArrayList<RibbonBandResizePolicy>();
		// Mirror as the only policy keeps one layout at every ribbon width.
		resizePolicies.add(new CoreRibbonResizePolicies.Mirror(getControlPanel()));
		setResizePolicies(resizePolicies);
	}
}
