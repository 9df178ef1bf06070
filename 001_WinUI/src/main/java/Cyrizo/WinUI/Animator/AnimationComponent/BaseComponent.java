/*
 * Makes a JavaFX group for a scene component whose frame is the anchor translation followed by the
 * rotation, so a local point lands in world space as the anchor plus that point turned by the
 * angle. The position's x and y drive positionGroup, which subclasses fill with their view and
 * selection node, and placeAt and getWorldPosition convert between world coordinates and that
 * frame. Attaching listens on the target's positionGroup scene transform and keeps this anchor at
 * a fixed offset from the target's world point. Selection, color, case and visibility flags are
 * held as plain fields or observable properties, and remove tears down the attachment, scene entry
 * and disposables before telling the listeners.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Axes.VectorAxes;
import Cyrizo.WinUI.Animator.Utils.ValueFormatter;

import java.util.Vector;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.geometry.Point2D;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Transform;
import javafx.scene.transform.Translate;

import cyrizo.core.IDisposable;
import cyrizo.core.model.IModel;

/**
 * A component of the animation scene. The node stands at its reference origin (the anchor, in world
 * coordinates) and is turned by its rotation; positionGroup is moved to the position's point, in
 * that turned frame, and stays above the rest so its handle gets the presses.
 */
public abstract class BaseComponent extends Group implements IAnimationComponent
{
    protected BaseComponent child;
    protected IModel model;
    protected AnimationScene animationScene;
    protected IPosition position;
    protected IRotation rotation;
    protected ValueFormatter valueFormatter;
    protected Group positionGroup;
    protected VectorAxes axes;
    /**
     * The reference origin in world coordinates.
     */
    protected Translate anchor = new Translate();

    /**
     * The selection node a subclass builds and adds to positionGroup; it is only stored and
     * returned here.
     */
    private Node selection;
    private String name;
    private java.awt.Color color;
    /**
     * Index of the case the component shows; setSituation passes it on to the position.
     */
    private int situation;
    private boolean isTrajectoryVisible;
    /**
     * Component whose world point this anchor follows, or null while detached; it must be a
     * BaseComponent, since its positionGroup is read.
     */
    private IBaseComponent attachedComponent;
    /**
     * The anchor minus the target's world point, taken when attaching; null while detached.
     */
    private Point2D attachedOffset;
    /**
     * Told in remove, which walks a copy of this list.
     */
    private Vector<IRemovedListener> removedListeners = new Vector<IRemovedListener>();
    /**
     * JavaFX copy of the AWT color, kept in step by setColor; subclasses bind their fills to it.
     */
    private ObjectProperty<Color> colorProperty = new SimpleObjectProperty<Color>(Color.BLACK);
    /**
     * Writable only inside this class; other code gets the read-only view from selectedProperty.
     */
    private ReadOnlyBooleanWrapper selected = new ReadOnlyBooleanWrapper(false);
    /**
     * Observable so views can bind to them; all start false, though VariableComponent turns the
     * name flag on.
     */
    private SimpleBooleanProperty isAxesVisible = new SimpleBooleanProperty(false);
    private SimpleBooleanProperty isPropertyNameVisible = new SimpleBooleanProperty(false);
    private SimpleBooleanProperty isPropertyValueVisible = new SimpleBooleanProperty(false);
    private SimpleBooleanProperty isProjectionLinesVisible = new SimpleBooleanProperty(false);

    /**
     * Fires whenever the target's positionGroup moves in the scene, as when the target's position,
     * rotation or anchor changes.
     */
    private ChangeListener<Transform> attachedComponentListener = new ChangeListener<Transform>() {
        @Override
        public void changed(ObservableValue<? extends Transform> observable, Transform oldValue, Transform newValue) {
            followAttachedComponent();
        }
    };

    public BaseComponent(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation)
    {
        this.child = child;
        this.model = model;
        this.animationScene = animationScene;
        this.position = position;
        this.rotation = rotation;
        valueFormatter = new ValueFormatter(model);

        Rotate rotate = new Rotate();
        // Bound, so the frame turns whenever the rotation's degree value changes.
        rotate.angleProperty().bind(rotation.valueInDegreesProperty());
        // JavaFX applies the listed transforms last to first, so a local point is turned about the
        // local origin and then shifted by the anchor; with anchor (10, 0), angle 90 and point (5,
        // 0), the turn gives (0, 5) and the shift gives (10, 5).
        getTransforms().addAll(anchor, rotate);

        positionGroup = new Group();
        // The position's x and y are in the turned frame, so moving the position slides the group
        // along the rotated axes.
        positionGroup.translateXProperty().bind(position.xProperty());
        positionGroup.translateYProperty().bind(position.yProperty());
        // A lower view order draws this group in front of later siblings and makes it the first
        // picked, as with the axes a component with an origin adds.
        positionGroup.setViewOrder(-1.0);
        getChildren().add(positionGroup);

        setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent mouseEvent) {
                // Consumed so the press goes no further up to parent handlers.
                mouseEvent.consume();
                select();
            }
        });
    }

    public IModel getModel()
    {
        return model;
    }

    public IPosition getPosition()
    {
        return position;
    }

    public IRotation getRotation()
    {
        return rotation;
    }

    /**
     * Moves the position's point, given in this component's frame.
     */
    public void setPosition(double x, double y)
    {
        position.setPosition(x, y);
    }

    /**
     * Places the component's point at the world point; a component with origin moves its origin.
     */
    public void placeAt(double worldX, double worldY)
    {
        // Inverse of getWorldPosition: with anchor (10, 0) and angle 90, world (10, 5) becomes
        // local (5, 0).
        Point2D localPoint = parentToLocal(worldX, worldY);
        setPosition(localPoint.getX(), localPoint.getY());
    }

    @Override
    public Point2D getWorldPosition()
    {
        // Maps the position's point through anchor and rotation into the parent's coordinates,
        // which serve as world coordinates.
        return localToParent(position.xProperty().get(), position.yProperty().get());
    }

    /**
     * The reference origin in scene coordinates; rotations turn around it.
     */
    public Point2D getScenePosition()
    {
        // The local origin, which the anchor puts in place, mapped through every ancestor up to
        // the scene.
        return localToScene(0.0, 0.0);
    }

    public ObjectProperty<Color> colorProperty()
    {
        return colorProperty;
    }

    @Override
    public java.awt.Color getColor()
    {
        return color;
    }

    @Override
    public void setColor(java.awt.Color color)
    {
        this.color = color;
        // AWT gives alpha from 0 to 255 and JavaFX from 0 to 1, so alpha 128 becomes about 0.502;
        // color must not be null.
        colorProperty.set(Color.rgb(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha() / 255.0));
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public int getSituation()
    {
        return situation;
    }

    @Override
    public void setSituation(int situation)
    {
        this.situation = situation;
        // The position reads its model properties for this case as well.
        position.setSituation(situation);
    }

    public void setSelection(Node selection)
    {
        this.selection = selection;
    }

    public Node getSelection()
    {
        return selection;
    }

    public ReadOnlyBooleanProperty selectedProperty()
    {
        return selected.getReadOnlyProperty();
    }

    @Override
    public void select()
    {
        // The flag is set before the selection manager is told.
        selected.set(true);
        animationScene.getSelectionManager().selectComponent(this, true);
    }

    @Override
    public void unSelected()
    {
        // Only clears the flag; the selection manager is not told.
        selected.set(false);
    }

    /**
     * The anchor keeps its offset from the target, so the component stays where it stands.
     */
    @Override
    public void attachToComponent(IBaseComponent component)
    {
        // Stays null when detaching.
        Point2D offset = null;
        if (component != null)
        {
            Point2D targetPosition = component.getWorldPosition();
            // Example: anchor (10, 0) and target at (4, 3) give offset (6, -3), which
            // followAttachedComponent adds back to the target's point to land on (10, 0) again, so
            // nothing moves.
            offset = new Point2D(anchor.getX() - targetPosition.getX(), anchor.getY() - targetPosition.getY());
        }
        attachToComponent(component, offset);
    }

    /**
     * Attaches with a given offset of the anchor from the target, as saved with the animation.
     */
    public void attachToComponent(IBaseComponent component, Point2D offset)
    {
        // The old target's listener is dropped first, or the old target would keep moving this
        // anchor.
        if (attachedComponent != null)
            ((BaseComponent)attachedComponent).positionGroup.localToSceneTransformProperty().removeListener(attachedComponentListener);
        attachedComponent = component;
        attachedOffset = offset;
        if (attachedComponent != null)
        {
            ((BaseComponent)attachedComponent).positionGroup.localToSceneTransformProperty().addListener(attachedComponentListener);
            // Listeners fire only on later changes, so the anchor is placed once right away.
            followAttachedComponent();
        }
    }

    public Point2D getAttachedOffset()
    {
        return attachedOffset;
    }

    private void followAttachedComponent()
    {
        // Reads the target's world point afresh rather than the changed transform, then adds the
        // saved offset.
        Point2D worldPosition = attachedComponent.getWorldPosition();
        anchor.setX(worldPosition.getX() + attachedOffset.getX());
        anchor.setY(worldPosition.getY() + attachedOffset.getY());
    }

    public Translate getAnchor()
    {
        return anchor;
    }

    @Override
    public IBaseComponent getAttachedComponent()
    {
        return attachedComponent;
    }

    @Override
    public void addRemovedListener(IRemovedListener removedListener)
    {
        removedListeners.add(removedListener);
    }

    /**
     * Runs on the JavaFX thread: detaches the node and the property listeners, then tells the
     * removed listeners.
     */
    @Override
    public void remove()
    {
        // Detaching first drops this component's listener on its target.
        attachToComponent(null);
        animationScene.removeAnimationComponent(this);
        if (position instanceof IDisposable)
            ((IDisposable)position).dispose();
        if (axes != null)
            axes.dispose();
        // Walking a copy keeps the loop intact when a listener adds or removes listeners while
        // being told.
        for (IRemovedListener removedListener : new Vector<IRemovedListener>(removedListeners))
            removedListener.componentRemoved(this);
    }

    /**
     * Copies the settings every component shares into its duplicate.
     */
    protected void performDuplication(IBaseComponent duplicatedObject)
    {
        // The duplicate must be a BaseComponent; its position and rotation come through its
        // constructor, and the anchor, attachment and selection state are not copied here.
        BaseComponent duplicatedComponent = (BaseComponent)duplicatedObject;
        duplicatedComponent.setName(getName());
        duplicatedComponent.setColor(getColor());
        duplicatedComponent.setSituation(getSituation());
        duplicatedComponent.setIsTrajectoryVisible(getIsTrajectoryVisible());
        duplicatedComponent.setIsAxesVisible(getIsAxesVisible());
        duplicatedComponent.setIsPropertyNameVisible(getIsPropertyNameVisible());
        duplicatedComponent.setIsPropertyValueVisible(getIsPropertyValueVisible());
        duplicatedComponent.setIsProjectionLinesVisible(getIsProjectionLinesVisible());
    }

    public void setIsTrajectoryVisible(boolean isTrajectoryVisible)
    {
        this.isTrajectoryVisible = isTrajectoryVisible;
    }

    public boolean getIsTrajectoryVisible()
    {
        return isTrajectoryVisible;
    }

    public SimpleBooleanProperty isAxesVisibleProperty()
    {
        return isAxesVisible;
    }

    public boolean getIsAxesVisible()
    {
        return isAxesVisible.get();
    }

    public void setIsAxesVisible(boolean isVisible)
    {
        isAxesVisible.set(isVisible);
    }

    public SimpleBooleanProperty isPropertyNameVisibleProperty()
    {
        return isPropertyNameVisible;
    }

    public boolean getIsPropertyNameVisible()
    {
        return isPropertyNameVisible.get();
    }

    public void setIsPropertyNameVisible(boolean isVisible)
    {
        isPropertyNameVisible.set(isVisible);
    }

    public SimpleBooleanProperty isPropertyValueVisibleProperty()
    {
        return isPropertyValueVisible;
    }

    public boolean getIsPropertyValueVisible()
    {
        return isPropertyValueVisible.get();
    }

    public void setIsPropertyValueVisible(boolean isVisible)
    {
        isPropertyValueVisible.set(isVisible);
    }

    public SimpleBooleanProperty isProjectionLinesVisibleProperty()
    {
        return isProjectionLinesVisible;
    }

    public boolean getIsProjectionLinesVisible()
    {
        return isProjectionLinesVisible.get();
    }

    public void setIsProjectionLinesVisible(boolean isVisible)
    {
        isProjectionLinesVisible.set(isVisible);
    }
}
