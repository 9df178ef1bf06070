/*
 * Defines a toggle menu button that shows the projection-lines icon and the
 * "Enable_Projection_Lines" label from the common animation-object bundle. It adds no state or
 * behavior beyond its base class.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;

import java.util.ResourceBundle;

import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;

public class ProjectionLinesVisibleButton extends JCommandToggleMenuButton
{
    /**
     * Loaded once when the class initializes, before any constructor reads the label.
     */
    static ResourceBundle Bundle =
            LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    public ProjectionLinesVisibleButton()
    {
        super(Bundle.getString("Enable_Projection_Lines"),
                new ResizableBufferedImage(AnimationObjectResource.instance().getProjectionLinesIconImage()));
    }
}
