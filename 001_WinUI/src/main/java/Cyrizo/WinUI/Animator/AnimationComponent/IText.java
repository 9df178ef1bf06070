package Cyrizo.WinUI.Animator.AnimationComponent;

/**
 * A text placed in the animation scene. Its words are changed through edit; the four visibility
 * flags show the axes, name, value and projection lines of its position.
 */
public interface IText extends IAnimationComponent {
    boolean getIsAxesVisible();

    void setIsAxesVisible(boolean isVisible);

    boolean getIsPropertyNameVisible();

    void setIsPropertyNameVisible(boolean isVisible);

    boolean getIsPropertyValueVisible();

    void setIsPropertyValueVisible(boolean isVisible);

    boolean getIsProjectionLinesVisible();

    void setIsProjectionLinesVisible(boolean isVisible);

    int getFontSize();

    void setFontSize(int fontSize);

    String getFontFamily();

    void setFontFamily(String fontFamily);

    /**
     * Lets the user change the words of the text.
     */
    void edit();
}
