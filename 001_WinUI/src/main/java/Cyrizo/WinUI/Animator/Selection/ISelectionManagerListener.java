package Cyrizo.WinUI.Animator.Selection;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;

public interface ISelectionManagerListener {
    /**
     * Called on the JavaFX thread; the component is null when nothing is selected.
     */
    void selectedComponentChanged(IAnimationComponent animationComponent);
}
