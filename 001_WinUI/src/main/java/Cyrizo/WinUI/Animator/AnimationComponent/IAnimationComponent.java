package Cyrizo.WinUI.Animator.AnimationComponent;

/**
 * A component the user can select in the animation scene.
 */
public interface IAnimationComponent extends IBaseComponent {
    /**
     * Shows the selection and makes this the selected component of the scene.
     */
    void select();

    /**
     * Hides the selection; the selection manager has already moved on.
     */
    void unSelected();
}
