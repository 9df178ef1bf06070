/*
 * Defines a toggle menu button that shows the value icon and the "Enable_Value" label from the
 * common animation-object bundle. It adds no state or behavior beyond its base class.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;

import java.util.ResourceBundle;

import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;

public class PropertyValueVisibleButton extends JCommandToggleMenuButton
{
    /**
     * Loaded once when the class initializes, before any constructor reads the label.
     */
    static ResourceBundle Bundle =
            LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public PropertyValueVisibleButton()
    {
        super(Bundle.getString("Enable_Value"),
                new ResizableBufferedImage(AnimationObjectResource.instance().getValueIconImage()));
    }
}
