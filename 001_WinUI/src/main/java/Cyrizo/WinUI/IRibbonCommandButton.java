package Cyrizo.WinUI;

import org.pushingpixels.flamingo.api.common.JCommandButton;

/**
 * A ribbon button that runs a command.
 */
public interface IRibbonCommandButton {
    JCommandButton getRibbonButton();

    void addCommandButtonListener(ICommandButtonListener listener);
}
