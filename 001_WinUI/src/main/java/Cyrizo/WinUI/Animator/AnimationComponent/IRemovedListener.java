/*
 * Callback that a component's remove calls, passing that component.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

public interface IRemovedListener {
    void componentRemoved(IBaseComponent component);
}
