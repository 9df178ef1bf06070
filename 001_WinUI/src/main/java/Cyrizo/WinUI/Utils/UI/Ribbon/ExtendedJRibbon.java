/*
 * Wraps a Flamingo JRibbon so callers work with IExtendedRibbonTask objects instead of raw
 * RibbonTask instances. It keeps a map from each added RibbonTask back to its wrapper. Tasks enter
 * that map through addTask or addContextualTaskGroup, and getSelectedTask resolves the ribbon's
 * current selection through it. Property-change listeners on the ribbon turn selection and
 * minimize changes into calls on the registered IJRibbonListener objects. When one contextual task
 * group is shown, the group shown before it is hidden.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

public class ExtendedJRibbon implements IExtendedJRibbon  {

    Vector<IJRibbonListener> _listeners;
    /**
     * Reverse lookup from the library task to its wrapper; a task added to the ribbon by other
     * means has no entry here, so getSelectedTask yields null for it.
     */
    HashMap<RibbonTask,IExtendedRibbonTask> _taskToExtendedRibbonTask;
    protected JRibbon _ribbon;

    /**
     * Last group passed to setVisible, whether it was shown or hidden; null until the first call.
     */
    private ExtendedRibbonContextualTaskGroup _currentVisibleTaskGroup;

    public ExtendedJRibbon(JRibbon ribbon) {
        _listeners = new Vector<IJRibbonListener>();
		_ribbon = ribbon;
		_taskToExtendedRibbonTask = new HashMap<RibbonTask, IExtendedRibbonTask>();
        // Registered once per instance; each selection change on the ribbon is forwarded to every
        // listener in registration order.
        _ribbon.addPropertyChangeListener("selectedTask",
		        new PropertyChangeListener()
		        {
			        public void propertyChange(PropertyChangeEvent evt)
			        {
				        fireTaskChanged();
			        }
		        });
		        
        _ribbon.addPropertyChangeListener("minimized",
		        new PropertyChangeListener()
		        {
			        public void propertyChange(PropertyChangeEvent evt)
			        {
				        fireMinimizedChanged();
			        }
		        });
    }

    @Override
    public void setSelectedTask(IExtendedRibbonTask task) {
        // Only the wrapped RibbonTask is passed on, so the wrapper need not have been registered
        // with addTask.
        _ribbon.setSelectedTask(task.getRibbonTask());
    }

    @Override
    public IExtendedRibbonTask getSelectedTask() {
        return _taskToExtendedRibbonTask.get(_ribbon.getSelectedTask());
    }

    @Override
    public void addTask(IExtendedRibbonTask task) {
        _ribbon.addTask(task.getRibbonTask());
        _taskToExtendedRibbonTask.put(task.getRibbonTask(), task);
    }

    @Override
    public void addListener(IJRibbonListener listener)
    {
        _listeners.add(listener);
    }

    @Override
    public void setMinimized(boolean minimized) {
        _ribbon.setMinimized(minimized);
    }

    @Override
    public boolean isMinimized()
    {
    	return _ribbon.isMinimized();
    }
    
    @Override
    public boolean isVisible() {
        return _ribbon.isVisible();
    }

    @Override
    public JRibbon getRibbon()
    {
    	return _ribbon;
    }

    @Override
    public boolean contains(IExtendedRibbonTask ribbonTask)
    {
    	// Looks up by the wrapped RibbonTask, so two wrappers around the same RibbonTask count as
    	// the same task.
    	return _taskToExtendedRibbonTask.containsKey(ribbonTask.getRibbonTask());
    }
    
    protected void fireTaskChanged()
    {
    	for (IJRibbonListener listener : _listeners)
    		listener.selectedTaskChanged(this);
    }
    
	private void fireMinimizedChanged()
    {
    	for (IJRibbonListener listener : _listeners)
    		listener.ribbonMinimizedChanged();
    }

    public void addContextualTaskGroup(ExtendedRibbonContextualTaskGroup taskGroup)
    {
    	_ribbon.addContextualTaskGroup(taskGroup.getRibbonContextualTaskGroup());
    	Iterator<IExtendedRibbonTask> iterator = taskGroup.getExtendedRibbonTaskIterator();
    	while (iterator.hasNext()) {
    		IExtendedRibbonTask extendedRibbonTask = iterator.next();
    		// Registers each task of the group so getSelectedTask can map a selected contextual
    		// task back to its wrapper.
    		_taskToExtendedRibbonTask.put(extendedRibbonTask.getRibbonTask(),extendedRibbonTask);
    	}
    }

    public void setVisible(ExtendedRibbonContextualTaskGroup taskGroup, boolean visible) {
        // Only one contextual task group is shown at a time
        if (_currentVisibleTaskGroup != null && _currentVisibleTaskGroup != taskGroup)
            _ribbon.setVisible(_currentVisibleTaskGroup.getRibbonContextualTaskGroup(), false);
        
        _ribbon.setVisible(taskGroup.getRibbonContextualTaskGroup(), visible);
        _currentVisibleTaskGroup = taskGroup;

    }

    public boolean contains(ExtendedRibbonContextualTaskGroup taskGroup)
    {
        for (int i=0; i<_ribbon.getContextualTaskGroupCount(); i++)
        {
        	// Compares by identity against the groups the ribbon itself holds, not against the
        	// task map.
        	if (taskGroup.getRibbonContextualTaskGroup() == _ribbon.getContextualTaskGroup(i))
        		return true;
        }
        return false;
    }

	@Override
	public void repaint() {
		_ribbon.repaint();
	}
}
