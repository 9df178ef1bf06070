package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;

import javafx.beans.value.ObservableValue;
import javafx.scene.Node;

/**
 * Holds the view whose copies are left in the scene during a run; nothing switches it on.
 */
public class Stroboscopy implements IStroboscopy {
    ObservableValue<? extends Node> view;
    AnimationScene animationScene;

    public Stroboscopy(ObservableValue<? extends Node> view, AnimationScene animationScene) {
        this.view = view;
        this.animationScene = animationScene;
    }
}
