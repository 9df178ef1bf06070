/*
 * Base for Cyrizo windows backed by a Swing JInternalFrame. The constructor builds the frame as
 * the component representation, bridges its activation and deactivation events to the CyrizoWindow
 * listeners, and installs a glass pane that reports mouse presses inside the frame through
 * fireMousePressedInWindow. initUI then removes the frame icon, keeps it removed across Substance
 * skin changes, and captures the title bar (north pane) so setDecorated can show or hide it while
 * swapping between a 1-pixel black line border and a 1-pixel empty border. Subclasses add their
 * content to the JInternalFrame and choose a layer.
 */
package Cyrizo.WinUI.InternalFrames;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import org.pushingpixels.substance.api.SubstanceLookAndFeel;
import org.pushingpixels.substance.api.skin.SkinChangeListener;

public abstract class CyrizoInternalFrame extends CyrizoWindow implements ICyrizoInternalFrame {
	JComponent northPane;
	boolean isDecorated;
	JInternalFrame internalFrame;

	public CyrizoInternalFrame(String frameTitle, String ribbonTaskTitle) {
		this(frameTitle, ribbonTaskTitle, true);
	}

	@SuppressWarnings("serial")
	public CyrizoInternalFrame(String frameTitle, String ribbonTaskTitle, boolean isDecorated) {
		super(frameTitle, ribbonTaskTitle);

		// The frame is resizable and iconifiable but neither closable nor maximizable.
		componentRepresentation = new JInternalFrame(frameTitle, true, false, false, true);
		this.internalFrame = (JInternalFrame) componentRepresentation;

		((JInternalFrame) componentRepresentation).addInternalFrameListener(new InternalFrameAdapter() {

			@Override
			public void internalFrameActivated(InternalFrameEvent e) {
				fireWindowActivated();
			}

			@Override
			public void internalFrameDeactivated(InternalFrameEvent e) {
				fireWindowDeactivated();
			}
		});

		internalFrame.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				internalFrame.requestFocusInWindow();
			}
		});

		// The glass pane is made visible so it stays active, yet its contains returns false, so
		// clicks still pass through to the content beneath.
		internalFrame.setGlassPane(new InternalFrameGlassPane(this.internalFrame));
		internalFrame.getGlassPane().setVisible(true);

		initUI(internalFrame, isDecorated);
	}

	@SuppressWarnings("serial")
	private void initUI(JInternalFrame internalFrame, boolean isDecorated) {
		internalFrame.setBackground(Color.WHITE);
		internalFrame.setFrameIcon(null);
		// Whenever a skin change leaves a frame icon set, the listener clears it again.
		SubstanceLookAndFeel.registerSkinChangeListener(new SkinChangeListener() {
			@Override 
			public void skinChanged() {
				Icon frameIcon = internalFrame.getFrameIcon();
				if(frameIcon != null) internalFrame.setFrameIcon(null);
			}
		});

		// This cast throws ClassCastException if the installed UI is not a BasicInternalFrameUI,
		// and setDecorated dereferences northPane, so it must run after this assignment.
		northPane = ((BasicInternalFrameUI)internalFrame.getUI()).getNorthPane();
		setDecorated(isDecorated); //replace border & pane depending on decoration state
	}

	@Override
	public final void setDecorated(boolean isDecorated) {
		this.isDecorated = isDecorated;
		if(!this.isDecorated) {
			// The 1-pixel empty border keeps content at the same offset as the 1-pixel line border
			// of a decorated frame.
			componentRepresentation.setBorder(new EmptyBorder(1, 1, 1, 1));
			northPane.setVisible(false);
		} else {
			componentRepresentation.setBorder(new LineBorder(Color.BLACK, 1));
			northPane.setVisible(true);
		}
	}

	public boolean isDecorated() {
		return isDecorated;
	}

	public void setFrameIcon(Icon icon) {
		((JInternalFrame) componentRepresentation).setFrameIcon(icon);
	}

	@Override
	public void setVisible(boolean b) {
		componentRepresentation.setVisible(b);
	}

	@Override
	public void setLayer(int layer) {
		((JInternalFrame) componentRepresentation).setLayer(layer);
	}

	@Override
	public Point getLocation() {
		return componentRepresentation.getLocation();
	}

	@Override
	public Dimension getSize() {
		return componentRepresentation.getSize();
	}

	@Override
	public void setSelected(boolean b) throws PropertyVetoException {
		((JInternalFrame) componentRepresentation).setSelected(b);
	}

	public void setIcon(boolean b) {
		JInternalFrame internalFrame = (JInternalFrame) componentRepresentation;
		// Frames that are not iconifiable ignore the call; a vetoed change is rethrown unchecked.
		if (internalFrame.isIconifiable()) {
			try {
				internalFrame.setIcon(b);
			} catch (PropertyVetoException e) {
				e.printStackTrace();
				throw new RuntimeException("Error setting internalframe to icon", e);
			}
        }
	}

	@Override
	public boolean isIcon() {
		return ((JInternalFrame) componentRepresentation).isIcon();
	}

	@Override
	public String getTitle() {
		return windowTitle;
	}

	/**
	 * This glass pane is used to notify all listeners that the window has been clicked
	 */
	private class InternalFrameGlassPane extends JComponent implements AWTEventListener {

		JInternalFrame _internalFrame;

		public InternalFrameGlassPane(JInternalFrame internalFrame) {
			this._internalFrame = internalFrame;
			// A Toolkit-level listener sees mouse events from every component in the application,
			// which is why eventDispatched filters to descendants of this frame.
			Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.MOUSE_EVENT_MASK);
		}

		@Override
		public void eventDispatched(AWTEvent event) {
			if(event instanceof MouseEvent) {
				MouseEvent me = (MouseEvent)event;
				if(!SwingUtilities.isDescendingFrom(me.getComponent(), _internalFrame)) return; //not interested in the events from other windows  

				if(me.getID() == MouseEvent.MOUSE_PRESSED) {
					fireMousePressedInWindow();
				} 
			}
		}

		@Override
		public boolean contains(int x, int y) {
			return false;//since we don't want to consume the events
		}
	}
}
