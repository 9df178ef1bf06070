package Cyrizo.WinUI.HomeRibbonTask;

import Cyrizo.WinUI.CyrizoDocument;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;

import java.util.ArrayList;
import java.util.List;

import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

/**
 * The Home task: the document's File band and the About band.
 */
public class HomeRibbonTask extends ExtendedRibbonTask {

	public HomeRibbonTask(CyrizoDocument document) {
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Home"));
		ExtendedRibbonBand fileBand = new FileBand(document);
		ExtendedRibbonBand aboutBand = new AboutBand();
		// Flamingo's default policies reject bands of a few buttons, so both bands mirror their
		// layout and then shrink medium buttons to low.
		setResizePolicies(fileBand);
		setResizePolicies(aboutBand);
		init(fileBand, aboutBand);
	}

	private void setResizePolicies(ExtendedRibbonBand band) {
		List<RibbonBandResizePolicy> resizePolicies = new ArrayList<RibbonBandResizePolicy>();
		resizePolicies.add(new CoreRibbonResizePolicies.Mirror(band.getControlPanel()));
		resizePolicies.add(new CoreRibbonResizePolicies.Mid2Low(band.getControlPanel()));
		band.setResizePolicies(resizePolicies);
	}
}
