package Cyrizo.WinUI.Utils.UI.Ribbon;

/**
 * Notified when the ribbon's selected task or minimized state changes.
 */
public interface IJRibbonListener {
    void selectedTaskChanged(ExtendedJRibbon ribbon);

    void ribbonMinimizedChanged();
}
