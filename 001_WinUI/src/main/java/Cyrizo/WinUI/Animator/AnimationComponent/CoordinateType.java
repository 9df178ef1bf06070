package Cyrizo.WinUI.Animator.AnimationComponent;

/**
 * Which pair of properties drives a position: x and y, or magnitude and angle.
 */
public enum CoordinateType {
    CARTESIAN,
    POLAR
}
