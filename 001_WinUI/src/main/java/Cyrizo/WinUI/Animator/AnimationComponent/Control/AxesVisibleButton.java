/*
 * Builds a Flamingo toggle menu button for turning axes on, labelled from the locale bundle and
 * showing the axes icon.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;

import java.util.ResourceBundle;

import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;

/**
 * Toggle menu button for showing the axes; the label comes from the locale bundle.
 */
public class AxesVisibleButton extends JCommandToggleMenuButton
{
    /**
     * Loaded once, when the class is first used.
     */
    static ResourceBundle Bundle =
            LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public AxesVisibleButton()
    {
        // The label is read under the Enable_Axes key.
        super(Bundle.getString("Enable_Axes"),
                new ResizableBufferedImage(AnimationObjectResource.instance().getAxesIconImage()));
    }
}
