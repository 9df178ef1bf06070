/*
 * Makes a ribbon command button, labelled from the locale bundle and showing the eye icon, whose
 * only job is to open a popup. Each time Flamingo asks for the popup, a new JCommandPopupMenu is
 * filled with the toggle buttons passed to the constructor.
 */
package Cyrizo.WinUI.Utils.UI;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

/**
 * Button whose popup menu lists the given visibility toggles, in order.
 */
public class VisibilityCommandButton extends JCommandButton {

    /**
     * The varargs array is captured by the anonymous callback, not copied, so later changes a
     * caller makes to that array show up in the next popup.
     */
    public VisibilityCommandButton(final JCommandToggleMenuButton... toggleButtons) {
        super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties").getString("Visibility_Button_Label"),
                new ResizableBufferedImage(AnimationObjectResource.instance().getEyeIconImage()));
        // POPUP_ONLY makes a click open the popup rather than fire an action of the button's own.
        setCommandButtonKind(CommandButtonKind.POPUP_ONLY);
        setPopupCallback(new PopupPanelCallback() {
            @Override
            public JPopupPanel getPopupPanel(JCommandButton commandButton) {
                // Each request builds a new menu, but the toggle buttons are the same objects
                // every time, so their selected states carry over from one opening to the next.
                JCommandPopupMenu popupMenu = new JCommandPopupMenu();
                for (JCommandToggleMenuButton toggleButton : toggleButtons)
                    popupMenu.addMenuButton(toggleButton);
                return popupMenu;
            }
        });
    }
}
