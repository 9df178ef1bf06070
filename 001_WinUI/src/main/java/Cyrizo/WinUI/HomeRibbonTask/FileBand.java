/*
 * Ribbon band with four buttons. Each button pairs a large image and a 16-pixel image from the
 * home resource with a localized label, and runs one CyrizoDocument method when pressed.
 */
package Cyrizo.WinUI.HomeRibbonTask;

import Cyrizo.WinUI.Commands.ICommand;
import Cyrizo.WinUI.CyrizoDocument;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Home.HomeRibbonTaskResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.util.ResourceBundle;

/**
 * New, Open, Save and Save As of the document.
 */
public class FileBand extends ExtendedRibbonBand {
	/**
	 * Loaded once when the class initializes and shared by all bands; getString throws
	 * MissingResourceException for a key the bundle lacks.
	 */
	static ResourceBundle HomeTask = LocaleInformation.instance().getBundle("Cyrizo/WinUI/homeTask");

	/**
	 * document is final because the four anonymous commands capture it and call it later.
	 */
	public FileBand(final CyrizoDocument document) {
		super(HomeTask.getString("File_Band_Title"));
		HomeRibbonTaskResource resource = HomeRibbonTaskResource.getInstance();

		// Each button's command calls straight into the document; the band keeps no state of its
		// own.
		addJRibbonCommandButton(new ResizableBufferedImage(resource.getNewImage(), resource.getNew16Image()),
				HomeTask.getString("New_Button_Label"), new ICommand() {
			public void execute() {
				document.newDocument();
			}
		});

		addJRibbonCommandButton(new ResizableBufferedImage(resource.getOpenFileImage(), resource.getOpenFile16Image()),
				HomeTask.getString("Open_Button_Label"), new ICommand() {
			public void execute() {
				document.open();
			}
		});

		addJRibbonCommandButton(new ResizableBufferedImage(resource.getSaveFileImage(), resource.getSaveFile16Image()),
				HomeTask.getString("Save_Button_Label"), new ICommand() {
			public void execute() {
				document.save();
			}
		});

		addJRibbonCommandButton(new ResizableBufferedImage(resource.getSaveAsFileImage(), resource.getSaveAsFile16Image()),
				HomeTask.getString("Save_As_Button_Label"), new ICommand() {
			public void execute() {
				document.saveAs();
			}
		});
	}
}
