package Cyrizo.WinUI.Animator;

public interface IAnimationPanelListener {
    /**
     * Called on the Swing thread for every mouse press in the panel.
     */
    void mousePressed();
}
