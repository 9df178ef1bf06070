package Cyrizo.WinUI.Animator;

import javax.swing.JComponent;

/**
 * The Swing side of the animation: the component that shows the JavaFX scene.
 */
public interface IAnimationPanel {
    IFXAnimationScene getAnimationScene();

    JComponent getJComponent();
}
