package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.LocaleInformation;

import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Lists the components of the scene that a component can be attached to, headed by a "none"
 * entry that stands for no target. The entries are kept beside the names, so two components with
 * the same name stay apart.
 */
public class AttachToChooserComboBox extends JComboBox
{
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    private IAnimationPanel _animationPanel;
    private Vector<IBaseComponent> _components = new Vector<IBaseComponent>();
    private boolean _isRefilling;

    public AttachToChooserComboBox(IAnimationPanel animationPanel)
    {
        _animationPanel = animationPanel;
    }

    /**
     * Refills the list with every other component of the scene that does not already follow the
     * component, since two components following each other never come to rest, and selects the
     * one the component is attached to now. No action is fired meanwhile, so the refill never
     * attaches or detaches.
     */
    public void setComponent(IBaseComponent component)
    {
        _isRefilling = true;
        _components.clear();
        _components.add(null);
        for (IAnimationComponent sceneComponent : new ArrayList<IAnimationComponent>(_animationPanel.getAnimationScene().getAnimationComponents()))
            if (!follows(sceneComponent, component))
                _components.add(sceneComponent);

        removeAllItems();
        addItem(Bundle.getString("Attach_To_None"));
        for (int i = 1; i < _components.size(); ++i)
            addItem(_components.get(i).getName());

        setSelectedIndex(Math.max(0, _components.indexOf(component.getAttachedComponent())));
        _isRefilling = false;
    }

    private static boolean follows(IBaseComponent follower, IBaseComponent component)
    {
        for (IBaseComponent target = follower; target != null; target = target.getAttachedComponent())
            if (target == component)
                return true;
        return false;
    }

    @Override
    protected void fireActionEvent()
    {
        if (!_isRefilling)
            super.fireActionEvent();
    }

    /**
     * Null when "none" is selected.
     */
    public IBaseComponent getSelectedComponent()
    {
        int selectedIndex = getSelectedIndex();
        return selectedIndex < 0 ? null : _components.get(selectedIndex);
    }
}
