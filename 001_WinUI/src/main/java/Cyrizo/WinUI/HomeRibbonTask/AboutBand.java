/*
 * Builds the Help band of the home ribbon task with three buttons. One opens the product web page,
 * one shows the splash screen centred as an about box, and one opens the help dialog through
 * show(0) as a resizable, non-modal window. Labels come from the homeTask bundle, except the last
 * button's, which comes from modelTask.
 */
package Cyrizo.WinUI.HomeRibbonTask;

import Cyrizo.WinUI.Editor.CyrizoHelpDialog;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.CyrizoSplashScreen;
import Cyrizo.WinUI.Resource.Home.HomeRibbonTaskResource;
import Cyrizo.WinUI.Utils.HyperLinker;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import org.pushingpixels.flamingo.api.common.JCommandButton;

public class AboutBand extends ExtendedRibbonBand{
	static ResourceBundle HomeTask = LocaleInformation.instance()
	.getBundle("Cyrizo/WinUI/homeTask");	
	
	final static String CYRIZO_URL = "http://sim-tool.example";

	public AboutBand(){
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/homeTask").getString("Help_Band_Title"));
		// This button opens CYRIZO_URL through HyperLinker.
		final JCommandButton helpThroughNetButton = addJRibbonButton(new ResizableBufferedImage(HomeRibbonTaskResource.getInstance().getHelpThroughNetImage(),HomeRibbonTaskResource.getInstance().getHelpThroughNetImage16()),HomeTask.getString("Help_Button_Label"));
		helpThroughNetButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				HyperLinker.displayURL(CYRIZO_URL);
			}
		});

		final JCommandButton aboutButton = addJRibbonButton( new ResizableBufferedImage(HomeRibbonTaskResource.getInstance().getAboutImage(),HomeRibbonTaskResource.getInstance().getAboutImage16()),HomeTask.getString("About_Band_Button_Title"));
		aboutButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CyrizoSplashScreen cyrizoSplashScreen = CyrizoSplashScreen.getInstance();
				// Centred before being made visible, so it appears in place rather than moving
				// after display.
				cyrizoSplashScreen.center();
				cyrizoSplashScreen.setVisible(true);
			}
		});
		
		
		
		// The help label is read from the modelTask bundle under the same key that the first
		// button reads from homeTask.
		ResourceBundle EditorHelpSemanticsBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/modelTask");
		final JCommandButton helpButton = addJRibbonButton(new ResizableBufferedImage(HomeRibbonTaskResource.getInstance().getHelpImage(),HomeRibbonTaskResource.getInstance().getHelp16Image()),EditorHelpSemanticsBundle.getString("Help_Button_Label"));

		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CyrizoHelpDialog cyrizoHelpDialog = CyrizoHelpDialog.getInstance();
				cyrizoHelpDialog.show(0);
                cyrizoHelpDialog.setResizable(true);
				cyrizoHelpDialog.center();
                // Modality is set before setVisible because an AWT dialog's modality only takes
                // effect when it is shown.
                cyrizoHelpDialog.setModal(false);
                cyrizoHelpDialog.setVisible(true);
                cyrizoHelpDialog.setResizable(true);
			}
		});		
	}
		

}
