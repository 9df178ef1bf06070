/*
 * Provides a ribbon band with Delete and Duplicate buttons that act on one component, chosen
 * through setComponent. Delete first asks for confirmation in a Swing dialog, then removes the
 * component on the JavaFX application thread. Duplicate copies a component that supports the
 * clipboard and adds the copy to the scene 20 units away from the original. Delete is enabled only
 * when the caller asks for it and the model is not protected; setComponent turns it on, and
 * ownerRemoved clears the component and turns it off. The constructor must build the buttons
 * before it configures them or attaches listeners.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IComponentWithOrigin;
import Cyrizo.WinUI.Animator.IAnimationPanel;
import Cyrizo.WinUI.Animator.IFXAnimationScene;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.RibbonTask.RibbonTaskResource;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.ResizableBufferedImage16;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.geometry.Point2D;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import cyrizo.core.IClipboard;
import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class ActionsBand extends ExtendedRibbonBand
{
    IBaseComponent component;
    JCommandButton deleteButton;
    JCommandButton duplicateButton;

    /**
     * One bundle is loaded when the class initializes, so the constructor can read the title
     * before any instance field exists.
     */
    static ResourceBundle CommonAnimationObjectProperties =
            LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");

    private IModel model;
    private IFXAnimationScene animationScene;

    public ActionsBand(IAnimationPanel animationSceneSwingWrapper, IModel model)
    {
        super(CommonAnimationObjectProperties.getString("Actions_Band_Title"));
        this.model = model;
        this.animationScene = animationSceneSwingWrapper.getAnimationScene();

        // Both button fields stay null until this runs, and every later line of the constructor
        // dereferences them.
        layoutComponents();

        // No component has been set yet, so delete starts disabled.
        setIsDeleteEnabled(false);

        deleteButton.addActionListener(new DeleteButtonActionListener(animationSceneSwingWrapper.getJComponent()));
        duplicateButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                duplicateComponent();
            }
        });
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(getRibbonBand()));
    }

    /**
     * The scene change is posted to the JavaFX thread because the click arrives on the Swing
     * thread. A component that is null or does not implement IClipboard is ignored, because
     * instanceof is false for both.
     */
    private void duplicateComponent()
    {
        Platform.runLater(new Runnable() {

            @Override
            public void run() {
                if (component instanceof IClipboard)
                {
                    IClipboard componentAsClipboard = (IClipboard) component;
                    IAnimationComponent duplicatedComponent = (IAnimationComponent) componentAsClipboard.duplicate();
                    Point2D position = null;

                    // A component with an origin is placed by the origin's world position rather
                    // than its own.
                    if (component instanceof IComponentWithOrigin)
                        position = ((IComponentWithOrigin) component).getOrigin().getWorldPosition();
                    else
                        position = component.getWorldPosition();

                    double xPosition = position.getX();
                    double yPosition = position.getY();

                    // Each axis moves 20 back unless that would reach zero or below, in which case
                    // it moves 20 forward. For example, x=50 gives 30, x=15 gives 35, and x=20
                    // gives 40 because 20-20=0.
                    double newComponentX = (xPosition - 20 <= 0 ? xPosition + 20 : xPosition - 20);
                    double newComponentY = (yPosition - 20 <= 0 ? yPosition + 20 : yPosition - 20);

                    animationScene.addAnimationComponent(duplicatedComponent, newComponentX, newComponentY);
                }
            }
        });
    }

    private void layoutComponents()
    {
        deleteButton = addJRibbonButton(
                new ResizableBufferedImage(RibbonTaskResource.instance().getDeleteAnimationObjectURL(), RibbonTaskResource.instance().getDeleteAnimationObject16URL()),
                CommonAnimationObjectProperties.getString("Delete_Button_Label"), RibbonElementPriority.MEDIUM);
        duplicateButton = addJRibbonButton(
                new ResizableBufferedImage16(CommonResource.instance().getDuplicate16Image()),
                CommonAnimationObjectProperties.getString("Duplicate_Button_Label"), RibbonElementPriority.MEDIUM);
    }

    /**
     * A protected model forces the button off whatever isEnabled says. Protection is read only at
     * the time of this call.
     */
    public void setIsDeleteEnabled(boolean isEnabled)
    {
        deleteButton.setEnabled(isEnabled && !model.getIsProtected());
    }

    /**
     * This reports the button's real state, so it can be false right after
     * setIsDeleteEnabled(true) when the model is protected.
     */
    public boolean getIsDeleteEnabled()
    {
        return deleteButton.isEnabled();
    }

    /**
     * The runnable reads the component field when it runs on the JavaFX thread, not when this
     * method is called.
     */
    public void deleteSelectedComponent()
    {
        Platform.runLater(new Runnable() {
            public void run()
            {
                component.remove();
            }
        });
    }

    /**
     * This replaces the target of both buttons and enables delete, unless the model is protected.
     */
    public void setComponent(IBaseComponent component)
    {
        this.component = component;
        setIsDeleteEnabled(true);
    }

    public IBaseComponent getComponent()
    {
        return component;
    }

    private class DeleteButtonActionListener implements ActionListener
    {
        private JComponent _parentJComponent;

        public DeleteButtonActionListener(JComponent parentJComponent)
        {
            _parentJComponent = parentJComponent;
        }

        public void actionPerformed(ActionEvent e)
        {
            Object[] options = {CommonAnimationObjectProperties.getString("Dialog_Yes_Option"),
                    CommonAnimationObjectProperties.getString("Dialog_No_Option")};
            // options[1] ("No") is the default choice. The dialog returns 0 only for "Yes";
            // closing it returns CLOSED_OPTION (-1), which is handled like "No".
            int resultOption = JOptionPane.showOptionDialog(_parentJComponent,
                    CommonAnimationObjectProperties.getString("Are_you_sure_you_want_to_delete_this_object"),
                    CommonAnimationObjectProperties.getString("Delete_Dialog_Title"),
                    JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, options, options[1]);
            if (resultOption != 0)
                return;

            deleteSelectedComponent();
        }
    }

    /**
     * Drops the reference, and disables delete, so later actions cannot reach a removed component.
     */
    public void ownerRemoved()
    {
        component = null;
        setIsDeleteEnabled(false);
    }
}
