/*
 * Hosts the JavaFX animation scene inside a Swing panel and tracks whether the animation differs
 * from what was last loaded or cleared. The changed flag is set by scene callbacks on the JavaFX
 * thread and read from Swing, and work on the scene is routed to the JavaFX thread through
 * runOnFXThread. The inner persister writes each component as an element named by its class and
 * reads it back in two passes: it builds every component first and then restores the attachments
 * by their list index.
 */
package Cyrizo.WinUI.Animator;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IAnimationComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IBaseComponent;
import Cyrizo.WinUI.Animator.AnimationComponent.IRemovedListener;
import Cyrizo.WinUI.Animator.AnimationComponent.Text;
import Cyrizo.WinUI.Animator.AnimationComponent.Variable;
import Cyrizo.WinUI.Animator.AnimationComponent.VariableIndicator;
import Cyrizo.WinUI.Animator.AnimationComponent.Vector;
import Cyrizo.WinUI.InternalFrames.IAnimatorInternalFrame;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;

import javax.swing.JComponent;
import javax.swing.JPanel;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;
import cyrizo.core.PersisterBase;
import cyrizo.core.model.IModel;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Shows the animation scene in Swing. Presses anywhere in it are passed on to the panel's
 * listeners; adding, duplicating or removing a component marks the animation as changed.
 */
public class AnimationPanel extends JPanel implements IAnimationPanel {
    /**
     * These are the XML element and attribute names that save writes and internalLoad reads;
     * changing one makes files saved earlier unreadable.
     */
    static final String ANIMATION_NODE = "Animation";
    static final String ATTACHED_TO = "AttachedTo";
    static final String ATTACHED_OFFSET_X = "AttachedOffsetX";
    static final String ATTACHED_OFFSET_Y = "AttachedOffsetY";

    IModel model;
    IAnimatorInternalFrame animatorInternalFrame;
    JFXPanel fxPanel;
    AnimationScene animationScene;
    /**
     * A synchronized Vector, so panel listeners may be added from any thread.
     */
    java.util.Vector<IAnimationPanelListener> listeners = new java.util.Vector<IAnimationPanelListener>();
    /**
     * It is volatile because the JavaFX thread writes it while Swing code reads it through
     * getChanged.
     */
    private volatile boolean changed;

    public AnimationPanel(IModel model, IAnimatorInternalFrame animatorInternalFrame) {
        super(new BorderLayout());
        this.model = model;
        this.animatorInternalFrame = animatorInternalFrame;

        // JavaFX redraws only the regions it thinks changed, and in the y-flipped world a removed
        // component stays drawn; the whole scene is redrawn instead. Read when JavaFX starts.
        System.setProperty("prism.dirtyopts", "false");
        // The JFXPanel starts the JavaFX runtime, which must outlive any window.
        fxPanel = new JFXPanel();
        Platform.setImplicitExit(false);
        animationScene = new AnimationScene();
        fxPanel.setScene(new Scene(animationScene));
        add(fxPanel, BorderLayout.CENTER);

        // This runs on the Swing event thread and tells the listeners only that a press happened,
        // with no position.
        fxPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                for (IAnimationPanelListener listener : listeners)
                    listener.mousePressed();
            }
        });

        animationScene.addListener(new AnimationSceneListenerAdapter() {
            @Override
            public void animationComponentAdded(IAnimationComponent animationComponent, boolean loading) {
                // Components added while a file loads do not count as edits.
                if (!loading)
                    changed = true;
                // Each added component reports its removal, so a removal marks the animation
                // changed. Because clear removes components this way, it has to reset the flag
                // afterwards.
                animationComponent.addRemovedListener(new IRemovedListener() {
                    @Override
                    public void componentRemoved(IBaseComponent component) {
                        changed = true;
                    }
                });
            }
        });
    }

    public void addAnimationPanelListener(IAnimationPanelListener listener) {
        listeners.add(listener);
    }

    @Override
    public AnimationScene getAnimationScene() {
        return animationScene;
    }

    @Override
    public JComponent getJComponent() {
        return this;
    }

    /**
     * Removes every component, on the JavaFX thread, leaving the animation unchanged.
     */
    public void clear() {
        runOnFXThread(new Runnable() {
            @Override
            public void run() {
                animationScene.clear();
                // This resets the flag after the removal callbacks have set it to true.
                changed = false;
            }
        });
    }

    public boolean getChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /**
     * When called from the JavaFX thread the work runs inline; otherwise it is queued, so a Swing
     * caller gets control back before the work is done.
     */
    static void runOnFXThread(Runnable runnable) {
        if (Platform.isFxApplicationThread())
            runnable.run();
        else
            Platform.runLater(runnable);
    }

    /**
     * A new component of the kind a saved element names, or null for an unknown kind.
     */
    IAnimationComponent createAnimationComponent(String kind) {
        // The kind is compared with the simple class name, which is the element name save writes.
        // Text here is the animation component class.
        if (kind.equals(Vector.class.getSimpleName()))
            return new Vector(null, model, animationScene);
        if (kind.equals(Text.class.getSimpleName()))
            return new Text(null, model, animationScene);
        if (kind.equals(Variable.class.getSimpleName()))
            return new Variable(null, model, animationScene);
        if (kind.equals(VariableIndicator.class.getSimpleName()))
            return new VariableIndicator(null, model, animationScene);
        return null;
    }

    public PersisterBase getPersister() {
        return new AnimationPanelPersister();
    }

    /**
     * Writes one element a component, named by its kind, holding what the component's persister
     * writes and the index of the component it is attached to.
     */
    private class AnimationPanelPersister extends PersisterBase {
        PersistableHelper persistableHelper = new PersistableHelper();

        @Override
        public void save(Node context) {
            Node animationNode = persistableHelper.saveHeader(context, ANIMATION_NODE);
            // The snapshot fixes each component's index, and ATTACHED_TO refers to components by
            // that index.
            List<IAnimationComponent> animationComponents = new ArrayList<IAnimationComponent>(animationScene.getAnimationComponents());
            for (IAnimationComponent animationComponent : animationComponents) {
                Node componentNode = persistableHelper.saveHeader(animationNode, animationComponent.getClass().getSimpleName());
                animationComponent.getPersister().save(componentNode);
                // indexOf gives -1 when there is no target in the list. For components A, B and C
                // with C attached to A, C is saved with AttachedTo = 0.
                persistableHelper.saveInteger(componentNode, ATTACHED_TO, animationComponents.indexOf(animationComponent.getAttachedComponent()));
                // The offset from the target, since the target may stand elsewhere when opened.
                Point2D attachedOffset = ((BaseComponent) animationComponent).getAttachedOffset();
                // Without an offset both attributes are left out.
                if (attachedOffset != null) {
                    persistableHelper.saveDouble(componentNode, ATTACHED_OFFSET_X, attachedOffset.getX());
                    persistableHelper.saveDouble(componentNode, ATTACHED_OFFSET_Y, attachedOffset.getY());
                }
            }
        }

        /**
         * A file with no animation leaves the scene as it is. The components are built on the
         * JavaFX thread; attachments are restored once all are in.
         */
        @Override
        protected void internalLoad(Node context, final PersistanceContext versionContext) {
            final Node animationNode = persistableHelper.loadHeader(context, ANIMATION_NODE);
            if (animationNode == null)
                return;
            runOnFXThread(new Runnable() {
                @Override
                public void run() {
                    // Loading replaces the scene's contents rather than adding to them.
                    animationScene.clear();
                    List<IAnimationComponent> loadedComponents = new ArrayList<IAnimationComponent>();
                    List<Integer> attachedIndexes = new ArrayList<Integer>();
                    List<Point2D> attachedOffsets = new ArrayList<Point2D>();
                    NodeList componentNodes = persistableHelper.loadChildren(animationNode);
                    for (int i = 0; i < componentNodes.getLength(); ++i) {
                        Node componentNode = componentNodes.item(i);
                        // Whitespace and other non-element children are skipped.
                        if (componentNode.getNodeType() != Node.ELEMENT_NODE)
                            continue;
                        IAnimationComponent animationComponent = createAnimationComponent(componentNode.getNodeName());
                        // An element of an unknown kind is dropped, and it gets no entry in the
                        // three parallel lists.
                        if (animationComponent == null)
                            continue;
                        animationComponent.getPersister().load(componentNode, versionContext);
                        // Passing true keeps the load from marking the animation changed.
                        animationScene.addAnimationComponent(animationComponent, true);
                        loadedComponents.add(animationComponent);
                        // An element without the attribute reads as -1, which means it is not
                        // attached.
                        attachedIndexes.add(persistableHelper.loadInteger(componentNode, ATTACHED_TO, -1));
                        attachedOffsets.add(new Point2D(persistableHelper.loadDouble(componentNode, ATTACHED_OFFSET_X), persistableHelper.loadDouble(componentNode, ATTACHED_OFFSET_Y)));
                    }
                    // Attachments are made only after every component exists, because a target can
                    // appear later in the file than the component that follows it.
                    for (int i = 0; i < loadedComponents.size(); ++i)
                        if (attachedIndexes.get(i) >= 0)
                            ((BaseComponent) loadedComponents.get(i)).attachToComponent(loadedComponents.get(attachedIndexes.get(i)), attachedOffsets.get(i));
                    // The clear above fired removal callbacks that set the flag, so it is reset
                    // here.
                    changed = false;
                }
            });
        }
    }
}
