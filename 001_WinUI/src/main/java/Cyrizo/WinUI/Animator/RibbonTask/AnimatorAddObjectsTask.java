/*
 * Builds the ribbon task with one band of four buttons, for vectors, texts, variables and variable
 * indicators. Each button holds a creator. A click arrives on the Swing thread and is passed to
 * the JavaFX thread, where the creator makes a new component for the panel's current scene and
 * hands it to the scene to place. The model and the panel given to the constructor are shared by
 * every creator and every click.
 */
package Cyrizo.WinUI.Animator.RibbonTask;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.Text;
import Cyrizo.WinUI.Animator.AnimationComponent.Variable;
import Cyrizo.WinUI.Animator.AnimationComponent.VariableIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.Vector;
import Cyrizo.WinUI.Animator.AnimationPanel;
import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.InternalFrames.IAnimatorInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Animator.AnimationObject.AnimationObjectResource;
import Cyrizo.WinUI.Resource.Animator.RibbonTask.RibbonTaskResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javafx.application.Platform;

import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

/**
 * The animator's main task: one button a kind of object. The new object is added, selected, where
 * the scene is pressed next.
 */
public class AnimatorAddObjectsTask extends ExtendedRibbonTask
{
    /**
     * Loaded once, when the class is first used, in the locale LocaleInformation reports at that
     * time; a later change of locale does not reload these bundles.
     */
    static ResourceBundle Bundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/commonAnimationObjectProperties");
    static ResourceBundle VectorBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/vectorPropertiesTask");
    static ResourceBundle TextBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/textPropertiesTask");
    static ResourceBundle VariableBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/variablePropertiesTask");

    /**
     * Kept so that each click asks it for the scene at that moment rather than for a scene fixed
     * at construction.
     */
    AnimationPanel animationPanel;

    public AnimatorAddObjectsTask(final IModel model, IAnimatorInternalFrame animatorInternalFrame, AnimationPanel animationPanel)
    {
        super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("AddObjects"));
        this.animationPanel = animationPanel;

        ExtendedRibbonBand objectsBand = new ExtendedRibbonBand(Bundle.getString("Objects_Band_Title"));
        // Every creator passes null as the first constructor argument and captures the model,
        // which is why the model parameter is final.
        addObjectButton(objectsBand, new ResizableBufferedImage(RibbonTaskResource.instance().getVectorURL()),
                        VectorBundle.getString("Add_Button_Label"), new AnimationComponentCreator() {
                    IAnimationComponent create(AnimationScene animationScene) {
                        return new Vector(null, model, animationScene);
                    }
                });
        addObjectButton(objectsBand, new ResizableBufferedImage(AnimationObjectResource.instance().getNameIconImage()),
                        TextBundle.getString("Add_Button_Label"), new AnimationComponentCreator() {
                    IAnimationComponent create(AnimationScene animationScene) {
                        return new Text(null, model, animationScene);
                    }
                });
        addObjectButton(objectsBand, new ResizableBufferedImage(AnimationObjectResource.instance().getVariableNameIconImage()),
                        VariableBundle.getString("Add_Button_Label"), new AnimationComponentCreator() {
                    IAnimationComponent create(AnimationScene animationScene) {
                        return new Variable(null, model, animationScene);
                    }
                });
        addObjectButton(objectsBand, new ResizableBufferedImage(AnimationObjectResource.instance().getValueIconImage()),
                        VariableBundle.getString("Indicator_Add_Button_Label"), new AnimationComponentCreator() {
                    IAnimationComponent create(AnimationScene animationScene) {
                        return new VariableIndicator(null, model, animationScene);
                    }
                });
        // The core none policies keep the band from being reduced when the ribbon narrows.
        objectsBand.setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(objectsBand.getRibbonBand()));
        // Runs once the band holds all four buttons.
        init(objectsBand);
    }

    private void addObjectButton(ExtendedRibbonBand band, ResizableIcon icon, String label, final AnimationComponentCreator creator)
    {
        JCommandButton button = band.addJRibbonButton(icon, label, RibbonElementPriority.TOP);
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Swing runs this listener on its own thread, while scene calls must run on the
                // JavaFX thread, so the work is queued there with runLater.
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        AnimationScene animationScene = animationPanel.getAnimationScene();
                        // create runs on every click, so each click yields a fresh component; the
                        // scene decides where that component goes.
                        animationScene.placeAnimationComponent(creator.create(animationScene));
                    }
                });
            }
        });
    }

    /**
     * Inner rather than static, so the anonymous creators can be written inside the constructor;
     * create takes the scene so that each component is built for the scene it joins.
     */
    private abstract class AnimationComponentCreator
    {
        abstract IAnimationComponent create(AnimationScene animationScene);
    }
}
