/*
 * Builds a Flamingo contextual task group from extended tasks and keeps the extended tasks so
 * callers can walk them later. The constructor asks each task for its RibbonTask straight away, so
 * every task must already have had init run.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import java.awt.Color;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.pushingpixels.flamingo.api.ribbon.RibbonContextualTaskGroup;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

/**
 * Wraps a Flamingo RibbonContextualTaskGroup built from extended tasks, as ExtendedRibbonTask
 * wraps a RibbonTask. The tasks must be initialized before the group is built.
 */
public class ExtendedRibbonContextualTaskGroup {

    /**
     * Created once in the constructor; the getter returns this same object every time.
     */
    RibbonContextualTaskGroup _ribbonContextualTaskGroup;
    List<IExtendedRibbonTask> _extendedRibbonTasks;

    public ExtendedRibbonContextualTaskGroup(String title, Color hueColor, IExtendedRibbonTask... tasks) {
        // A fixed-size list view over the varargs array, in the caller's order. The Flamingo array
        // below is built in the same order.
        _extendedRibbonTasks = Arrays.asList(tasks);
        RibbonTask[] ribbonTasks = new RibbonTask[tasks.length];
        // Index i of ribbonTasks holds the task wrapped by tasks[i], so both views stay in step.
        for (int i = 0; i < tasks.length; ++i)
            ribbonTasks[i] = tasks[i].getRibbonTask();
        _ribbonContextualTaskGroup = new RibbonContextualTaskGroup(title, hueColor, ribbonTasks);
    }

    public RibbonContextualTaskGroup getRibbonContextualTaskGroup() {
        return _ribbonContextualTaskGroup;
    }

    /**
     * Iterates in constructor order. The list is fixed-size, so calling remove on this iterator
     * throws UnsupportedOperationException.
     */
    public Iterator<IExtendedRibbonTask> getExtendedRibbonTaskIterator() {
        return _extendedRibbonTasks.iterator();
    }
}
