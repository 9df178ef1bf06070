/*
 * Builds the table task's Clipboard band around the TableUI of the given frame: one Copy button
 * whose press calls copyToClipboard on that table. The title and label come from the tableTask
 * bundle.
 */
package Cyrizo.WinUI.Table.RibbonTask;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Table.ITableInternalFrame;
import Cyrizo.WinUI.Table.TableUI;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

/**
 * Ribbon band with a button that copies the table's shown rows to the clipboard as text.
 */
public class TableClipboardBand extends ExtendedRibbonBand {

	static ResourceBundle TableTaskBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/tableTask");

	public TableClipboardBand(ITableInternalFrame tableInternalFrame, IModel model) {
		super(TableTaskBundle.getString("Clipboard_Band_Title"));
		// The TableUI is read once here and captured by the listener, so the button acts on the
		// table the frame held when the band was built.
		final TableUI tableUI = tableInternalFrame.getTableUI();

		// ResizableBufferedImage draws the large copy image at ribbon sizes above 16 pixels and
		// the 16-pixel copy image at 16 and below.
		JCommandButton copyButton = addJRibbonButton(new ResizableBufferedImage(CommonResource.instance().getCopyImage(), CommonResource.instance().getCopy16Image()),
				TableTaskBundle.getString("Copy_Button_Label"));
		copyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tableUI.copyToClipboard();
			}
		});

		List<RibbonBandResizePolicy> resizePolicies = new ArrayList<RibbonBandResizePolicy>();
		// With Mirror as the only policy, the band keeps a single layout, its buttons at their own
		// priorities, however wide the ribbon is.
		resizePolicies.add(new CoreRibbonResizePolicies.Mirror(getControlPanel()));
		setResizePolicies(resizePolicies);
	}
}
