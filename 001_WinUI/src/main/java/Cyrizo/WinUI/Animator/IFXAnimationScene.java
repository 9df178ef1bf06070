package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;

import java.util.List;

/**
 * The JavaFX scene of the animation. Its calls must run on the JavaFX thread.
 */
public interface IFXAnimationScene {
    /**
     * Places the component (its origin, for a component with origin) at the world point, adds it
     * and selects it.
     */
    void addAnimationComponent(IAnimationComponent animationComponent, double worldX, double worldY);

    List<String> getAvailableFontFamilies();

    /**
     * The components in the order they were added; read-only.
     */
    List<IAnimationComponent> getAnimationComponents();
}
