/*
 * Wraps a Flamingo JRibbonBand and offers helpers that build buttons, add them to the band and
 * return them to the caller. Overloads without a priority delegate to the matching overload with
 * RibbonElementPriority.TOP. The ICommand-based variants wrap the command in a RibbonCommandButton
 * and add its underlying library button. The remaining methods pass straight through to the
 * wrapped band for components, groups, galleries and resize policies. A static helper builds a
 * command button from an image URL without adding it to any band.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import Cyrizo.WinUI.Commands.ICommand;
import Cyrizo.WinUI.IRibbonCommandButton;
import Cyrizo.WinUI.RibbonCommandButton;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.StringValuePair;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;
import org.pushingpixels.flamingo.internal.ui.ribbon.JBandControlPanel;

public class ExtendedRibbonBand implements IExtendedRibbonBand {

    protected JRibbonBand ribbonBand;
    JPanel currentAddedPanel;

	public ExtendedRibbonBand(String title) {
        // The title-only constructor gives the band a SimpleResizableIcon built with priority LOW
        // and size 32 by 32.
        this(new JRibbonBand(title, new SimpleResizableIcon(
		        RibbonElementPriority.LOW, 32, 32)));
	}

    public ExtendedRibbonBand(JRibbonBand ribbonBand) {
        this.ribbonBand = ribbonBand;
    }

    @Override
    public JRibbonBand getRibbonBand() { return this.ribbonBand; }

    @Override
    public void removeAll() {
    	this.ribbonBand.removeAll();
    }

    public Component[] getComponents() {
    	return this.ribbonBand.getComponents();
    }

	@Override
	public void repaint() {
		// Repaints only the band's control panel, where the added buttons and components are laid
		// out.
		this.ribbonBand.getControlPanel().repaint();		
	}

	@Override
	public IRibbonCommandButton addJRibbonCommandButton(ResizableIcon resizableIcon, String title, ICommand command) {
        return addJRibbonCommandButton(resizableIcon , title, command, RibbonElementPriority.TOP);
	}

    @Override
    public IRibbonCommandButton addJRibbonCommandButton(ResizableIcon resizableIcon, String title, ICommand command, RibbonElementPriority priority) {
        // Only the library button from getRibbonButton goes into the band; the caller gets the
        // wrapper back.
        IRibbonCommandButton ribbonCommandButton = new RibbonCommandButton(title, resizableIcon, command);
        ribbonBand.addCommandButton(ribbonCommandButton.getRibbonButton(), priority);
        return ribbonCommandButton;
    }

	@Override
	public JCommandButton addJRibbonButton(ResizableIcon resizableIcon, String title, RibbonElementPriority priority) {
        // Unlike addJRibbonCommandButton, no command is attached; any behavior must be added to
        // the returned button by the caller.
        JCommandButton ribbonButton = new JCommandButton(title, resizableIcon);
        ribbonBand.addCommandButton(ribbonButton, priority);
        return ribbonButton;
	}

	@Override
	public JCommandButton addJRibbonButton(ResizableIcon resizableIcon, String title) {
        return addJRibbonButton(resizableIcon, title, RibbonElementPriority.TOP);
	}

    @Override
    public JCommandToggleButton addJRibbonToggleButton(ResizableIcon resizableIcon, String title, RibbonElementPriority priority) {
        JCommandToggleButton ribbonButton = new JCommandToggleButton(title, resizableIcon);
        // Toggle buttons go through the same addCommandButton call as plain buttons, so they share
        // the band's priority-based layout.
        ribbonBand.addCommandButton(ribbonButton, priority);
        return ribbonButton;
    }

    public void addCommandButton(AbstractCommandButton galleryButton) {
        // Same as the two-argument overload with priority TOP; the parameter accepts any
        // AbstractCommandButton, not only gallery buttons.
        ribbonBand.addCommandButton(galleryButton, RibbonElementPriority.TOP);
	}

    public void addCommandButton(AbstractCommandButton galleryButton, RibbonElementPriority priority) {
        ribbonBand.addCommandButton(galleryButton, priority);
	}

	public static JCommandButton createRibbonButton(URL iconPath, String title, ICommand command) {
		BufferedImage bufferedImage = null;

		try {
			// On IOException a message naming the URL is printed, bufferedImage stays null, and
			// construction continues with that null image.
			bufferedImage = ImageIO.read(iconPath);
		} catch(IOException exception) {
			System.out.println("Erro ao ler o ficheiro: " + iconPath);
		}

		// Wraps the image so it can be passed where RibbonCommandButton expects a ResizableIcon.
		ResizableBufferedImage resizableImage = new ResizableBufferedImage(bufferedImage);

		IRibbonCommandButton ribbonCommandButton = new RibbonCommandButton(title, resizableImage, command);
		// Returns only the library button; the wrapper is not kept, and the button is not added to
		// any band here.
		return ribbonCommandButton.getRibbonButton();
	}

    @Override
    public String getTitle() {
        return ribbonBand.getTitle();
    }

    @Override
    public void addRibbonComponent(JRibbonComponent component) {
        ribbonBand.addRibbonComponent(component);
    }

    @Override
    public void addRibbonComponent(JRibbonComponent component, int rows) {
        ribbonBand.addRibbonComponent(component, rows);
    }

    @Override
    public void startGroup() {
        ribbonBand.startGroup();
    }

    @Override
    public void startGroup(String title) {
        ribbonBand.startGroup(title);
    }

    @Override
    public void setResizePolicies(List<RibbonBandResizePolicy> resizePolicies) {
        ribbonBand.setResizePolicies(resizePolicies);
    }

    @Override
    public JBandControlPanel getControlPanel() {
        return ribbonBand.getControlPanel();
    }

    public void ownerRemoved() {
    }

    public void setSelectedRibbonGalleryButton(String galleryTitle, JCommandToggleButton button) {
        ribbonBand.setSelectedRibbonGalleryButton(galleryTitle, button);
    }

    public void addRibbonGallery(String galleryTitle, List<StringValuePair<List<JCommandToggleButton>>> galleryButtons, Map<RibbonElementPriority, Integer> visibleButtonsCount, int galleryRowCount, int galleryLineCount) {
        // The gallery is always added with priority TOP; the per-priority visible counts and the
        // row and line counts are passed on unchanged.
        ribbonBand.addRibbonGallery(galleryTitle, galleryButtons, visibleButtonsCount, galleryRowCount, galleryLineCount, RibbonElementPriority.TOP);
    }
}
