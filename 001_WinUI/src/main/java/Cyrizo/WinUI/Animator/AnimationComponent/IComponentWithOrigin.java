package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationComponent.Origin.Origin;

/**
 * A component drawn from an origin of its own, which the user can drag and rotate.
 */
public interface IComponentWithOrigin extends IAnimationComponent {
    Origin getOrigin();
}
