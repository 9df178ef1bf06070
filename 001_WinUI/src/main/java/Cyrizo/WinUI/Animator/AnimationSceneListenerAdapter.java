package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;

import javafx.scene.input.MouseEvent;

/**
 * Listener of the animation scene, with empty methods to override.
 */
public class AnimationSceneListenerAdapter {
    public void animationComponentAdded(IAnimationComponent animationComponent, boolean loading) {
    }

    public void mousePressedOnBackground(MouseEvent mouseEvent) {
    }
}
