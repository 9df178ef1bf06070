/*
 * Common base that keeps a window's title, its main ribbon task title and a listener list, and
 * forwards visibility, location and size calls to componentRepresentation, which subclasses must
 * assign in their constructors. The main ribbon task is built by the subclass's createRibbonTasks
 * on the first getMainRibbonTask call and reused afterwards; getRibbonTasks returns only that
 * task. The fire methods notify listeners in registration order.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JComponent;

public abstract class CyrizoWindow implements ICyrizoWindow {
	String mainRibbonTaskTitle;
	/**
	 * Listeners must not add or remove listeners from inside a callback, because the fire methods
	 * walk this Vector with its fail-fast iterator.
	 */
	Vector<ICyrizoWindowListener> listeners;
	IExtendedRibbonTask mainRibbonTask;
	protected JComponent componentRepresentation;
	protected String windowTitle;

	public CyrizoWindow(String windowTitle, String ribbonTaskTitle) {
		this.windowTitle = windowTitle;
		this.mainRibbonTaskTitle = ribbonTaskTitle;
		listeners = new Vector<ICyrizoWindowListener>();
	}

	@Override
	public final String getMainRibbonTaskTitle() {
		return mainRibbonTaskTitle;
	}

	@Override
	public IExtendedRibbonTask getMainRibbonTask() {
		// Building on first request lets createRibbonTasks use fields set in subclass
		// constructors, provided nothing asks for the task during construction.
		if(mainRibbonTask == null) 
			mainRibbonTask = createRibbonTasks();
		return mainRibbonTask;
	}

	@Override
	public IExtendedRibbonTask[] getRibbonTasks() {
		return new IExtendedRibbonTask[]{getMainRibbonTask()};
	}

	@Override
	public void taskRibbonsDeactivated() {
	}

	protected abstract IExtendedRibbonTask createRibbonTasks();

	@Override
	public JComponent getComponentRepresentation() {
		return componentRepresentation;
	}

	@Override
	public void addCyrizoWindowListener(ICyrizoWindowListener listener) {
		listeners.add(listener);
	}

	public void removeCyrizoWindowListener(ICyrizoWindowListener listener) {
		listeners.remove(listener);
	}

	protected void fireWindowActivated() {
		for(ICyrizoWindowListener listener : listeners) {
			listener.windowActivated(this);
		}
	}

	protected void fireWindowDeactivated() {
		for(ICyrizoWindowListener listener : listeners) {
			listener.windowDeactivated(this);
		}
	}

	protected void fireMousePressedInWindow() {
		for(ICyrizoWindowListener listener : listeners) {
			listener.mousePressedInWindow(this);
		}
	}

	@Override
	public void setVisible(boolean b) {
		componentRepresentation.setVisible(b);
	}

	@Override
	public abstract void setLayer(int layer);

	@Override
	public Point getLocation() {
		return componentRepresentation.getLocation();
	}

	@Override
	public void setSize(Dimension d) {
		setSize(d.width, d.height);
	}

	@Override
	public void setSize(int width, int height) {
		componentRepresentation.setSize(width, height);
	}

	@Override
	public Dimension getSize() {
		return componentRepresentation.getSize();
	}

	@Override
	public abstract void setSelected(boolean b) throws PropertyVetoException;

	@Override
	public String getTitle() {
		return windowTitle;
	}

	@Override
	public void setLocation(int x, int y) {
		componentRepresentation.setLocation(x, y);
	}
}
