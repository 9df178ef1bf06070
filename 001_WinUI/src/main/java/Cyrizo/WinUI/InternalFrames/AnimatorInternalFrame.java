/*
 * Wraps an AnimationPanel as a Cyrizo window that is not a JInternalFrame. The panel itself is the
 * component representation, so the geometry and visibility calls inherited from CyrizoWindow act
 * on it directly. Change tracking, clearing and persistence are delegated to the panel. Activation
 * is tracked in a local flag: setSelected and the panel's mouse-press listener both go through
 * fireWindowActivated and fireWindowDeactivated, which update the flag before notifying window
 * listeners, so a press on an already active window sends no repeated activation. The add-objects
 * task is the main ribbon task, while the object-properties task is attached to the main ribbon
 * separately through setRibbon.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Animator.AnimationPanel;
import Cyrizo.WinUI.Animator.IAnimationPanelListener;
import Cyrizo.WinUI.Animator.RibbonTask.AnimatorAddObjectsTask;
import Cyrizo.WinUI.Animator.RibbonTask.AnimatorObjectPropertiesTask;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbon;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.beans.PropertyVetoException;

import cyrizo.core.PersisterBase;
import cyrizo.core.model.IModel;

public class AnimatorInternalFrame extends CyrizoWindow implements IAnimatorInternalFrame {
    AnimatorObjectPropertiesTask animatorTask;
    AnimatorAddObjectsTask animatorAddTask;
    AnimationPanel animationPanel;
    private boolean isActive;

    public AnimatorInternalFrame(IModel model){
        super("", LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("AddObjects"));

        // The panel receives this window, and both ribbon tasks receive the same panel, so they
        // all work on one shared animation state.
        animationPanel = new AnimationPanel(model, this);
        animatorTask = new AnimatorObjectPropertiesTask(model, animationPanel);
        animatorAddTask = new AnimatorAddObjectsTask(model, this, animationPanel);

        componentRepresentation = animationPanel;
        animationPanel.addAnimationPanelListener(new IAnimationPanelListener() {
            @Override
            public void mousePressed() {
                if(!isActive) fireWindowActivated(); //the window will only notify activation if needed
            }
        });

        isActive = false;
    }

    public AnimationPanel getAnimationPanel() {
        return animationPanel;
    }

    /**
     * The object properties show as contextual tasks of the main window's ribbon.
     */
    public void setRibbon(ExtendedJRibbon ribbon) {
        animatorTask.setRibbon(ribbon);
    }

    @Override
    protected  void fireWindowActivated(){
        // The flag is set before notifying, so it already reads true inside listener callbacks.
        isActive = true;
        super.fireWindowActivated();
    }

    @Override
    protected void fireWindowDeactivated() {
        isActive = false;
        super.fireWindowDeactivated();
    }

    @Override
    public void setLayer(int layer) {

    }

    @Override
    public void setSelected(boolean b) throws PropertyVetoException {
        if(b) fireWindowActivated();
        else fireWindowDeactivated();
    }

    public AnimationPanel getJComponent() {
        return null;
    }

    @Override
    protected IExtendedRibbonTask createRibbonTasks() {
        return animatorAddTask;
    }

    @Override
    public void clear() {
        animationPanel.clear();
        // Resetting the changed flag after clearing means a freshly cleared animation is not
        // reported as unsaved.
        setChanged(false);
    }

    public boolean getChanged() {
        return animationPanel.getChanged();
    }

    @Override
    public void setChanged(boolean changed) {
        animationPanel.setChanged(changed);
    }

    @Override
    public PersisterBase getPersister() {
        return animationPanel.getPersister();
    }

    @Override
    public ExtendedRibbonTask getRibbonTask() {
        return animatorAddTask;
    }

}
