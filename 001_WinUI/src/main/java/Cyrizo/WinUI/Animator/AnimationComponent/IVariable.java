package Cyrizo.WinUI.Animator.AnimationComponent;

import cyrizo.core.animator.IPropertyProxy;

/**
 * Shows the value of a property, a model term or a number, as text in the animation scene.
 */
public interface IVariable extends IAnimationComponent {
    IPropertyProxy getProperty();

    boolean getIsPropertyNameVisible();

    void setIsPropertyNameVisible(boolean isVisible);

    int getFontSize();

    void setFontSize(int fontSize);
}
