package Cyrizo.WinUI.Animator;

/**
 * A component that can glow to show it is the target of a snap.
 */
public interface ISnapable {
    void setIsHighlighted(boolean isHighlighted);

    boolean getIsHighlighted();
}
