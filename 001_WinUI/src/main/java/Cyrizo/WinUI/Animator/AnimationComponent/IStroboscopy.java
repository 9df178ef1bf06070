package Cyrizo.WinUI.Animator.AnimationComponent;

/**
 * Leaves copies of a component's view behind while the model runs.
 */
public interface IStroboscopy {
}
