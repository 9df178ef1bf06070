/*
 * Keeps a single selected animation component for an AnimationScene and tells registered listeners
 * whenever the selection is set or cleared. The constructor listens to the scene and gives each
 * added component a removed listener that clears the selection if that component was selected. It
 * also asks newly added components to select themselves unless the scene is loading, and clears
 * the selection on a background press. selectComponent unselects the previous component, stores
 * the new one, calls select() on it unless the call came from the component, and then notifies
 * listeners.
 */
package Cyrizo.WinUI.Animator.Selection;

import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IRemovedListener;
import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.AnimationSceneListenerAdapter;

import java.util.Vector;

import javafx.scene.input.MouseEvent;

public class SelectionManager {
    /**
     * Null means nothing is selected.
     */
    private IAnimationComponent currentSelectedComponent;
    /**
     * Listeners are notified in the order they were added. A listener added twice is notified
     * twice, and remove drops only its first entry.
     */
    private Vector<ISelectionManagerListener> selectionManagerListeners = new Vector<ISelectionManagerListener>();

    public SelectionManager(AnimationScene animationScene){
        animationScene.addListener(new AnimationSceneListenerAdapter(){
            @Override
            public void animationComponentAdded(IAnimationComponent animationComponent, boolean loading) {
                animationComponent.addRemovedListener(new IRemovedListener(){
                    @Override
                    public void componentRemoved(IBaseComponent component) {
                        SelectionManager.this.componentRemoved(component);
                    }
                });

                //if not loading select the newly inserted component
                if(!loading) {
                    // The component is asked to select itself, rather than being stored here
                    // directly.
                    animationComponent.select();
                }
            }

            @Override
            public void mousePressedOnBackground(MouseEvent mouseEvent) {
                mousePressedOnAnimationSceneBackground(mouseEvent);
            }
        });
    }

    void mousePressedOnAnimationSceneBackground(MouseEvent mouseEvent){
        // When nothing is selected, a background press does nothing and sends no notification.
        if(currentSelectedComponent != null){
            currentSelectedComponent.unSelected();
            currentSelectedComponent = null;
            onSelectedComponentChanged();
        }
    }

    void componentRemoved(IBaseComponent removedComponent){
        // Compared by reference, so removing any component other than the selected one sends no
        // notification.
        if(removedComponent == currentSelectedComponent){
            currentSelectedComponent = null;
            onSelectedComponentChanged();
        }
    }

    /**
     * Always returns true. Reselecting the current component skips unSelected() but still calls
     * select() when the call does not come from the component, and it notifies listeners even
     * though nothing changed.
     */
    public boolean selectComponent(IAnimationComponent animationComponent, boolean comesFromAnimationComponent){
        if(currentSelectedComponent != null && currentSelectedComponent != animationComponent) {
            currentSelectedComponent.unSelected();
        }

        currentSelectedComponent = animationComponent;

        //If the call comes from the component itself, do not call select on it again
        if(!comesFromAnimationComponent) {
            currentSelectedComponent.select();
        }

        onSelectedComponentChanged();

        return true;
    }

    //Selects a component from outside the component itself
    public boolean selectComponent(IAnimationComponent animationComponent) {
        return selectComponent(animationComponent, false);
    }

    public void addSelectionManagerListener(ISelectionManagerListener selectionManagerListener){
        selectionManagerListeners.add(selectionManagerListener);
    }

    public void removeSelectionManagerListener(ISelectionManagerListener selectionManagerListener){
        selectionManagerListeners.remove(selectionManagerListener);
    }

    void onSelectedComponentChanged(){
        for(ISelectionManagerListener selectionManagerListener : selectionManagerListeners){
            // The value passed may be null after a background press or removal.
            selectionManagerListener.selectedComponentChanged(currentSelectedComponent);
        }
    }
}
