/*
 * Listens to the scene's selection manager and, on each change, shows the contextual ribbon group
 * that matches the selected component's kind, or hides the shown group when nothing matches. Four
 * groups are built up front, for vectors, texts, variables and indicators. Each has its own
 * actions band and, except for vectors, one values band of its own. The selection event arrives on
 * the JavaFX thread and is passed to the Swing thread before the ribbon is touched. setRibbon must
 * run before the first change is shown, because showing reads and writes the ribbon.
 */
package Cyrizo.WinUI.Animator.RibbonTask;

import Cyrizo.WinUI.Animator.AnimationComponent.Control.ActionsBand;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.Text.TextValuesBand;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.Variable.VariableIndicatorValuesBand;
import Cyrizo.WinUI.Animator.AnimationComponent.Control.Variable.VariableValuesBand;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IText;
import Cyrizo.WinUI.Animator.AnimationComponent.IVariable;
import Cyrizo.WinUI.Animator.AnimationComponent.IVariableIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.IVector;
import Cyrizo.WinUI.Animator.AnimationPanel;
import Cyrizo.WinUI.Animator.Selection.ISelectionManagerListener;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbon;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonContextualTaskGroup;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

import cyrizo.core.model.IModel;

/**
 * Shows the properties of the selected object as a contextual task group of its kind: the actions
 * band, then the kind's values band. Nothing selected hides them.
 */
public class AnimatorObjectPropertiesTask implements ISelectionManagerListener
{
    static ResourceBundle VectorBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/vectorPropertiesTask");
    static ResourceBundle TextBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/textPropertiesTask");
    static ResourceBundle VariableBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/variablePropertiesTask");

    IModel model;
    AnimationPanel animationPanel;
    ExtendedJRibbon ribbon;
    /**
     * Checked in order by showPropertiesOf; the first group whose accepts returns true is shown,
     * so a component matching two kinds gets the earlier one.
     */
    List<PropertiesTaskGroup> taskGroups = new ArrayList<PropertiesTaskGroup>();
    /**
     * The group now shown, or null when none is; this is what tells the first selection apart from
     * a switch between selections.
     */
    PropertiesTaskGroup visibleTaskGroup;
    /**
     * The task that was selected before any properties group appeared, restored when the shown
     * group is hidden.
     */
    IExtendedRibbonTask taskBeforeProperties;

    public AnimatorObjectPropertiesTask(IModel model, AnimationPanel animationPanel)
    {
        this.model = model;
        this.animationPanel = animationPanel;

        // Vectors get only the actions band, so this group keeps the empty default init.
        taskGroups.add(new PropertiesTaskGroup(VectorBundle.getString("Task_Title")) {
            boolean accepts(IAnimationComponent animationComponent) {
                return animationComponent instanceof IVector;
            }
        });

        // Built once here and reused; init refills it from each newly selected text.
        final TextValuesBand textValuesBand = new TextValuesBand(animationPanel, model);
        taskGroups.add(new PropertiesTaskGroup(TextBundle.getString("Task_Title"), textValuesBand) {
            boolean accepts(IAnimationComponent animationComponent) {
                return animationComponent instanceof IText;
            }

            void init(IAnimationComponent animationComponent) {
                textValuesBand.init((IText)animationComponent);
            }
        });
        final VariableValuesBand variableValuesBand = new VariableValuesBand(animationPanel, model);
        taskGroups.add(new PropertiesTaskGroup(VariableBundle.getString("Task_Title"), variableValuesBand) {
            boolean accepts(IAnimationComponent animationComponent) {
                return animationComponent instanceof IVariable;
            }

            void init(IAnimationComponent animationComponent) {
                variableValuesBand.init((IVariable)animationComponent);
            }
        });
        final VariableIndicatorValuesBand variableIndicatorValuesBand = new VariableIndicatorValuesBand(animationPanel, model);
        taskGroups.add(new PropertiesTaskGroup(VariableBundle.getString("Indicator_Task_Title"), variableIndicatorValuesBand) {
            boolean accepts(IAnimationComponent animationComponent) {
                return animationComponent instanceof IVariableIndicator;
            }

            void init(IAnimationComponent animationComponent) {
                variableIndicatorValuesBand.init((IVariableIndicator)animationComponent);
            }
        });

        // Registered last, after every group exists, so a change reported now finds the full list.
        animationPanel.getAnimationScene().getSelectionManager().addSelectionManagerListener(this);
    }

    /**
     * Adds the task groups, hidden, to the main window's ribbon.
     */
    public void setRibbon(ExtendedJRibbon ribbon)
    {
        this.ribbon = ribbon;
        // Each group is added once; after that, only its visibility is switched per selection.
        for (PropertiesTaskGroup taskGroup : taskGroups)
            ribbon.addContextualTaskGroup(taskGroup.taskGroup);
    }

    /**
     * Comes on the JavaFX thread; the ribbon is changed on the Swing thread.
     */
    @Override
    public void selectedComponentChanged(final IAnimationComponent animationComponent)
    {
        // invokeLater also applies the changes in the order they were reported.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                showPropertiesOf(animationComponent);
            }
        });
    }

    void showPropertiesOf(IAnimationComponent animationComponent)
    {
        for (PropertiesTaskGroup taskGroup : taskGroups)
        {
            // Example: a text is selected. The vector group's accepts fails and the text group's
            // passes, so its actions band and values band are filled and it is shown and selected.
            // A null component matches no group and falls through to the hiding step.
            if (animationComponent != null && taskGroup.accepts(animationComponent))
            {
                taskGroup.actionsBand.setComponent(animationComponent);
                taskGroup.init(animationComponent);
                // The current task is remembered only when no group was shown yet, so switching
                // straight from one object to another keeps the task from before the first
                // selection.
                if (visibleTaskGroup == null)
                    taskBeforeProperties = ribbon.getSelectedTask();
                ribbon.setVisible(taskGroup.taskGroup, true);
                ribbon.setSelectedTask(taskGroup.task);
                visibleTaskGroup = taskGroup;
                return;
            }
        }
        if (visibleTaskGroup != null)
        {
            // The actions band is told that its component is gone before the group is hidden.
            visibleTaskGroup.actionsBand.ownerRemoved();
            ribbon.setVisible(visibleTaskGroup.taskGroup, false);
            visibleTaskGroup = null;
            // Back to the task shown before the properties, rather than the ribbon's first one.
            if (taskBeforeProperties != null)
                ribbon.setSelectedTask(taskBeforeProperties);
        }
    }

    /**
     * One kind of object: its task, holding the actions band and the kind's values bands, alone in
     * a contextual group.
     */
    abstract class PropertiesTaskGroup
    {
        ActionsBand actionsBand;
        ExtendedRibbonTask task;
        ExtendedRibbonContextualTaskGroup taskGroup;

        PropertiesTaskGroup(String title, IExtendedRibbonBand... valuesBands)
        {
            // Each group has its own actions band, so setComponent on one leaves the others alone.
            actionsBand = new ActionsBand(animationPanel, model);
            // One slot more than the values bands, for the actions band in front: the text group
            // gets two bands and the vector group one.
            IExtendedRibbonBand[] bands = new IExtendedRibbonBand[valuesBands.length + 1];
            bands[0] = actionsBand;
            System.arraycopy(valuesBands, 0, bands, 1, valuesBands.length);
            task = new ExtendedRibbonTask(title);
            task.init(bands);
            // Each contextual group holds just this one task, under the same title, in the orange
            // of the palette.
            taskGroup = new ExtendedRibbonContextualTaskGroup(title, CyrizoColorPallete.ORANGE, task);
        }

        abstract boolean accepts(IAnimationComponent animationComponent);

        /**
         * Fills the values bands from the selected object.
         */
        void init(IAnimationComponent animationComponent)
        {
        }
    }
}
