/*
 * Draws a vector as a filled arrow path. Its length is bound to the position's magnitude and its
 * rotation to the position's angle in degrees, so the shape updates whenever those properties or
 * the thickness change. Both constructors call init after super, and init wires the geometry,
 * selection, axes and stroboscopy. Duplication copies the position and rotation, then the
 * thickness and coordinate type. The snapshot renders only the arrow path, flipped vertically, on
 * a transparent background.
 */
package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Axes.VectorAxes;
import Cyrizo.WinUI.Animator.CartesianAndPolarPosition;
import Cyrizo.WinUI.Animator.ComponentRotation;
import Cyrizo.WinUI.Animator.ISnapable;
import Cyrizo.WinUI.Animator.Persister.VectorPersister;
import Cyrizo.WinUI.Animator.Selection.RectangleSelection;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.util.ResourceBundle;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.effect.Glow;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.VLineTo;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Scale;
import javafx.scene.transform.Transform;

import cyrizo.core.IPersister;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;

public class Vector extends ComponentWithOrigin implements IVector, ISnapable
{
    public final static CoordinateType DEFAULT_COORDINATE_TYPE = CoordinateType.CARTESIAN;

    static ResourceBundle VectorBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/vectorPropertiesTask");
    Glow glowEffect;
    SimpleIntegerProperty vectorThickness = new SimpleIntegerProperty();
    SimpleIntegerProperty arrowWidth = new SimpleIntegerProperty();
    SimpleIntegerProperty arrowHeight = new SimpleIntegerProperty();
    SimpleIntegerProperty tailHeight = new SimpleIntegerProperty();
    SimpleIntegerProperty tailWidth = new SimpleIntegerProperty();
    Path vector;
    Group vectorObjectGroup;

    CartesianAndPolarPosition cartesianAndPolarPosition;

    IStroboscopy stroboscopy;

    SimpleObjectProperty<? extends Node> view;

    public Vector(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation)
    {
        super(child, model, animationScene, position, rotation);
        init();
    }

    /**
     * This constructor makes its own Cartesian/polar position and rotation, then places the vector
     * at (30, 30) after init has run.
     */
    public Vector(BaseComponent child, IModel model, AnimationScene animationScene)
    {
        super(child, model, animationScene, new CartesianAndPolarPosition(model, DEFAULT_COORDINATE_TYPE), new ComponentRotation(model));
        init();
        setPosition(30.0, 30.0);
    }

    private void init()
    {
        // The position passed to the constructor must be a CartesianAndPolarPosition, or this cast
        // throws ClassCastException.
        cartesianAndPolarPosition = (CartesianAndPolarPosition)this.position;
        glowEffect = new Glow(0.0);
        vectorThickness.set(1);
        // Head sizes are derived from thickness and truncated to int. Thickness 1 gives a width of
        // 1*2+8=10 and a height of 1*1.5+10=11.5, stored as 11. Thickness 3 gives a width of 14
        // and a height of 14.5, stored as 14.
        arrowWidth.bind(vectorThickness.multiply(2).add(8));
        arrowHeight.bind(vectorThickness.multiply(1.5).add(10));
        tailHeight.bind(vectorThickness);
        tailWidth.bind(cartesianAndPolarPosition.magnitudeProperty().subtract(arrowWidth));

        vector = new Path();

        MoveTo moveTo = new MoveTo();
        moveTo.setX(0.0);
        // The outline starts at the tail. tailHeight/2 is integer division, so thickness 1 gives
        // 1/2=0 and y=-1, and the next line goes down to y=1.
        moveTo.yProperty().bind(tailHeight.divide(2).multiply(-1).subtract(1));
        vector.getElements().add(moveTo);

        VLineTo vLineTo = new VLineTo();
        vLineTo.yProperty().bind(tailHeight.divide(2).add(1));
        vector.getElements().add(vLineTo);

        // Tracing magnitude 100 at thickness 1 gives (0,-1), (0,1), (90,1), (90,5), tip (100,0),
        // (90,-5), (90,-1), and closes back to (0,-1).
        HLineTo hLineTo = new HLineTo();
        hLineTo.xProperty().bind(cartesianAndPolarPosition.magnitudeProperty().subtract(arrowWidth));
        vector.getElements().add(hLineTo);

        vLineTo =  new VLineTo();
        vLineTo.yProperty().bind(arrowHeight.divide(2));
        vector.getElements().add(vLineTo);

        LineTo lineTo = new LineTo();
        lineTo.xProperty().bind(cartesianAndPolarPosition.magnitudeProperty());
        lineTo.setY(0.0);
        vector.getElements().add(lineTo);

        lineTo = new LineTo();
        lineTo.xProperty().bind(cartesianAndPolarPosition.magnitudeProperty().subtract(arrowWidth));
        lineTo.yProperty().bind(arrowHeight.divide(2).multiply(-1));
        vector.getElements().add(lineTo);

        vLineTo = new VLineTo();
        vLineTo.yProperty().bind(tailHeight.divide(2).multiply(-1).subtract(1));
        vector.getElements().add(vLineTo);

        vector.getElements().add(new ClosePath());

        vector.fillProperty().bind(colorProperty());
        // The arrow is hidden only when the magnitude is exactly zero.
        vector.visibleProperty().bind(cartesianAndPolarPosition.magnitudeProperty().isNotEqualTo(0));

        setSelection(new RectangleSelection(this));

        setColor(CyrizoColorPallete.RED);

        axes = new VectorAxes(getModel(), valueFormatter, this, position.getXPositionPropertyProxy(), position.getYPositionPropertyProxy());

        vectorObjectGroup = new Group();
        vectorObjectGroup.setEffect(glowEffect);

        // Rotate's default pivot is (0,0), so the arrow turns about the start of its tail.
        Rotate rotate = new Rotate();
        rotate.angleProperty().bind(cartesianAndPolarPosition.angleInDegreesProperty());
        vectorObjectGroup.getTransforms().add(rotate);

        vectorObjectGroup.getChildren().add(vector);
        getChildren().add(vectorObjectGroup);
        // The selection is added outside the rotated group, so it is not rotated with the arrow.
        positionGroup.getChildren().add(getSelection());
        setCoordinateType(CoordinateType.CARTESIAN);
        setIsTrajectoryVisible(false);

        // Stroboscopy is given the rotated group, so its images include rotation and glow.
        view = new SimpleObjectProperty<Group>(vectorObjectGroup);
        stroboscopy = new Stroboscopy(view, animationScene);
    }

    public String getDefaultName()
    {
        return VectorBundle.getString("Default_Name");
    }

    /**
     * Only the glow levels 0.0 and 1.0 are used, and getIsHighlighted checks for exactly 1.0.
     */
    public void setIsHighlighted(boolean isHighlighted)
    {
        if (isHighlighted)
            glowEffect.setLevel(1.0);
        else
            glowEffect.setLevel(0.0);
    }

    public boolean getIsHighlighted()
    {
        return glowEffect.getLevel() == 1.0;
    }

    /**
     * All head and tail sizes are bound to this value, so the path resizes at once.
     */
    public void setThickness(int value)
    {
        vectorThickness.set(value);
    }

    public int getThickness()
    {
        return vectorThickness.get();
    }

    public IPropertyProxy getMagnitudeProperty()
    {
        return cartesianAndPolarPosition.getMagnitudeProperty();
    }

    public IPropertyProxy getAngleProperty()
    {
        return cartesianAndPolarPosition.getAngleProperty();
    }

    public void setCoordinateType(CoordinateType coordinateType)
    {
        cartesianAndPolarPosition.setCoordinateType(coordinateType);
    }

    public CoordinateType getCoordinateType()
    {
        return cartesianAndPolarPosition.getCoordinateType();
    }

    public IPersister getPersister() {
        return new VectorPersister(this);
    }

    /**
     * After the base copy, only thickness and coordinate type are added, and the target must be an
     * IVector. The copy's color, selection and axes come from its own init.
     */
    protected void performDuplication(IBaseComponent duplicatedObject)
    {
        super.performDuplication(duplicatedObject);
        IVector duplicatedVector = (IVector)duplicatedObject;
        duplicatedVector.setThickness(getThickness());
        duplicatedVector.setCoordinateType(getCoordinateType());
    }

    /**
     * The position and rotation are copied through their own duplicate(), and the copy is built
     * with a null child.
     */
    public IVector duplicate() {
        IVector vector = new Vector(null, model, animationScene, position.duplicate(), rotation.duplicate());
        performDuplication(vector);
        return vector;
    }

    @Override
    public WritableImage getSnapshot()
    {
       SnapshotParameters snapshotParameters = new SnapshotParameters();
       snapshotParameters.setFill(Color.TRANSPARENT);
       Transform viewTransform = vector.getLocalToSceneTransform();
       Transform scaleTransform = Scale.scale(1.0, -1.0);

        // The concatenation applies the local-to-scene transform first and the scale(1, -1)
        // second, so the path is mirrored in scene coordinates.
        snapshotParameters.setTransform(scaleTransform.createConcatenation(viewTransform));
        return vector.snapshot(snapshotParameters, null);
    }

    public IStroboscopy getStroboscopy()
    {
        return stroboscopy;
    }
}
