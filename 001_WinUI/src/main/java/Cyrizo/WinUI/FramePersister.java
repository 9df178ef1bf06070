/*
 * Saves and restores an internal frame's location, size and minimized state under a header node
 * marked with the given type, through PersistableHelper. save writes the header and then five
 * values; internalLoad finds the header again, reads the same keys back and applies them to the
 * frame. headerNode keeps the header from the latest call in a protected field, where subclass
 * code can reach it afterwards.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.InternalFrames.ICyrizoInternalFrame;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyVetoException;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;
import cyrizo.core.PersisterBase;

import org.w3c.dom.Node;

public class FramePersister extends PersisterBase {
	PersistableHelper persistableHelper = new PersistableHelper();

	protected ICyrizoInternalFrame frame;
	private String type;
	protected Node headerNode;

	public FramePersister(ICyrizoInternalFrame frame, String type) {
		this.frame = frame;
		this.type = type;
	}

	@Override
	public void save(Node parentNode) {
		headerNode = persistableHelper.saveHeader(parentNode, type);

		Point location = frame.getLocation();
		Dimension size = frame.getSize();
		// These key names must match the ones read in internalLoad, or the value is lost on the
		// next load.
		persistableHelper.saveInteger(headerNode, "LocationX", location.x);
		persistableHelper.saveInteger(headerNode, "LocationY", location.y);
		persistableHelper.saveInteger(headerNode, "Width", size.width);
		persistableHelper.saveInteger(headerNode, "Height", size.height);
		persistableHelper.saveBoolean(headerNode, "Minimized", frame.isIcon());
	}

	/** Loads the frame's location, size and minimized state from the DOM node and applies them to the frame. */
	protected void internalLoad(Node parentNode, PersistanceContext context) {
		headerNode = persistableHelper.loadHeader(parentNode, type);

		// No header of this type under parentNode: return before touching the frame, so it keeps
		// its current bounds.
		if (headerNode == null) {
			return;
		}

		Point location = new Point();
		location.x = persistableHelper.loadInteger(headerNode, "LocationX", 0);
		location.y = persistableHelper.loadInteger(headerNode, "LocationY", 0);
		Dimension size = new Dimension();
		// Missing keys fall back to defaults: location 0,0 and size 100 by 100.
		size.width = persistableHelper.loadInteger(headerNode, "Width", 100);
		size.height = persistableHelper.loadInteger(headerNode, "Height", 100);

		frame.setLocation(location.x, location.y);
		frame.setSize(size);
		// setIcon can throw PropertyVetoException when a listener vetoes the change; the exception
		// is only printed, and the location and size already applied remain.
		try {
			frame.setIcon(persistableHelper.loadBoolean(headerNode, "Minimized"));
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
	}

}
