package Cyrizo.WinUI.Animator.AnimationComponent;

import cyrizo.core.animator.IPropertyProxy;

/**
 * Shows the value of a property, a model term or a number, as a bar whose length is the value.
 */
public interface IVariableIndicator extends IAnimationComponent {
    IPropertyProxy getProperty();

    boolean getIsPropertyNameVisible();

    void setIsPropertyNameVisible(boolean isVisible);

    int getFontSize();

    void setFontSize(int fontSize);
}
