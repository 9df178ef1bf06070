package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.Selection.SelectionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javafx.event.EventHandler;
import javafx.geometry.Point2D;
import javafx.scene.Cursor;
import javafx.scene.Group;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.transform.Scale;
import javafx.scene.transform.Translate;

/**
 * The root of the animation's JavaFX scene. Components live in a world group whose origin is the
 * bottom-left corner and whose y axis points up, one unit a pixel; behind it a background fills the
 * scene and takes the presses that miss every component.
 */
public class AnimationScene extends Pane implements IFXAnimationScene {
    Rectangle background;
    Group worldGroup;
    SelectionManager selectionManager;
    IAnimationComponent componentToPlace;
    List<IAnimationComponent> animationComponents = new ArrayList<IAnimationComponent>();
    Vector<AnimationSceneListenerAdapter> listeners = new Vector<AnimationSceneListenerAdapter>();

    public AnimationScene() {
        background = new Rectangle();
        background.widthProperty().bind(widthProperty());
        background.heightProperty().bind(heightProperty());
        background.setFill(Color.WHITE);
        background.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                for (AnimationSceneListenerAdapter listener : new ArrayList<AnimationSceneListenerAdapter>(listeners))
                    listener.mousePressedOnBackground(mouseEvent);
            }
        });

        worldGroup = new Group();
        Translate toBottom = new Translate();
        toBottom.yProperty().bind(heightProperty());
        worldGroup.getTransforms().addAll(toBottom, new Scale(1.0, -1.0));
        getChildren().addAll(background, worldGroup);

        // While a new component waits to be placed, the next press places it instead of reaching
        // the background or a component.
        addEventFilter(MouseEvent.MOUSE_PRESSED, new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                if (componentToPlace == null)
                    return;
                mouseEvent.consume();
                IAnimationComponent animationComponent = componentToPlace;
                placeAnimationComponent(null);
                Point2D worldPoint = worldGroup.sceneToLocal(mouseEvent.getSceneX(), mouseEvent.getSceneY());
                addAnimationComponent(animationComponent, worldPoint.getX(), worldPoint.getY());
            }
        });

        selectionManager = new SelectionManager(this);
    }

    /**
     * The component is added where the scene is pressed next; null cancels.
     */
    public void placeAnimationComponent(IAnimationComponent animationComponent) {
        componentToPlace = animationComponent;
        setCursor(animationComponent == null ? null : Cursor.CROSSHAIR);
    }

    public void addListener(AnimationSceneListenerAdapter listener) {
        listeners.add(listener);
    }

    public SelectionManager getSelectionManager() {
        return selectionManager;
    }

    @Override
    public List<IAnimationComponent> getAnimationComponents() {
        return Collections.unmodifiableList(animationComponents);
    }

    @Override
    public void addAnimationComponent(IAnimationComponent animationComponent, double worldX, double worldY) {
        ((BaseComponent)animationComponent).placeAt(worldX, worldY);
        if (animationComponent.getName() == null)
            animationComponent.setName(animationComponent.getDefaultName());
        addAnimationComponent(animationComponent, false);
    }

    /**
     * Adds the component where it stands; a loaded component is not selected.
     */
    public void addAnimationComponent(IAnimationComponent animationComponent, boolean loading) {
        worldGroup.getChildren().add((BaseComponent)animationComponent);
        animationComponents.add(animationComponent);
        for (AnimationSceneListenerAdapter listener : new ArrayList<AnimationSceneListenerAdapter>(listeners))
            listener.animationComponentAdded(animationComponent, loading);
    }

    /**
     * Called by the component's remove; components attached to it are detached.
     */
    public void removeAnimationComponent(IAnimationComponent animationComponent) {
        worldGroup.getChildren().remove(animationComponent);
        animationComponents.remove(animationComponent);
        for (IAnimationComponent component : animationComponents)
            if (component.getAttachedComponent() == animationComponent)
                component.attachToComponent(null);
    }

    /**
     * Removes every component.
     */
    public void clear() {
        for (IAnimationComponent animationComponent : new ArrayList<IAnimationComponent>(animationComponents))
            animationComponent.remove();
    }

    @Override
    public List<String> getAvailableFontFamilies() {
        return Font.getFamilies();
    }
}
