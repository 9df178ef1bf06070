/*
 * Builds the table task's Rows band: a spinner for the TableUI's row step, bound both ways.
 * Editing the spinner calls setRowStep. The table's "rowStep" property change sets the spinner, so
 * loading or clearing the table moves the spinner too.
 */
package Cyrizo.WinUI.Table.RibbonTask;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Table.ITableInternalFrame;
import Cyrizo.WinUI.Table.TableUI;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

/**
 * Ribbon band that picks which iterations become rows: every n-th one, starting at iteration 0.
 */
public class TableRowsBand extends ExtendedRibbonBand {

	static ResourceBundle TableTaskBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/tableTask");

	JSpinner rowStepSpinner;

	public TableRowsBand(ITableInternalFrame tableInternalFrame, IModel model) {
		super(TableTaskBundle.getString("Rows_Band_Title"));
		final TableUI tableUI = tableInternalFrame.getTableUI();

		// Starts at the table's current step and is bounded from 1 to Integer.MAX_VALUE, which
		// matches setRowStep's floor of 1. For example, a step of 5 at iteration 12 shows
		// iterations 0, 5 and 10, since 12 / 5 + 1 = 3 rows.
		rowStepSpinner = new JSpinner(new SpinnerNumberModel(tableUI.getRowStep(), 1, Integer.MAX_VALUE, 1));
		rowStepSpinner.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// The value is an Integer because the number model was built from int arguments.
				tableUI.setRowStep((Integer) rowStepSpinner.getValue());
			}
		});
		tableUI.addPropertyChangeListener("rowStep", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// SpinnerNumberModel fires only when the new value differs from the current one. A
				// spinner edit therefore comes back here once with the same value and stops.
				rowStepSpinner.setValue(tableUI.getRowStep());
			}
		});
		// The null icon leaves only the caption label beside the spinner.
		addRibbonComponent(new JRibbonComponent(null, TableTaskBundle.getString("Row_Step_Label"), rowStepSpinner));

		List<RibbonBandResizePolicy> resizePolicies = new ArrayList<RibbonBandResizePolicy>();
		resizePolicies.add(new CoreRibbonResizePolicies.Mirror(getControlPanel()));
		setResizePolicies(resizePolicies);
	}
}
