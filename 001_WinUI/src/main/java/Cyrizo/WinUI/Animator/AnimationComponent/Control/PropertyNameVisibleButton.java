/*
 * Defines a toggle menu button that shows the variable-name icon and the "Enable_Variable_Name"
 * label from the common animation-object bundle. It adds no state or behavior beyond its base
 * class.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;

import java.util.ResourceBundle;

import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;

public class PropertyNameVisibleButton extends JCommandToggleMenuButton
{
    /**
     * Loaded once when the class initializes, before any constructor reads the label.
     */
    static ResourceBundle Bundle =
            LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public PropertyNameVisibleButton()
    {
        super(Bundle.getString("Enable_Variable_Name"),
                new ResizableBufferedImage(AnimationObjectResource.instance().getVariableNameIconImage()));
    }
}
