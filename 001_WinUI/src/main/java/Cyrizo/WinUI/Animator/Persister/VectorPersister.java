package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.CoordinateType;
import Cyrizo.WinUI.Animator.AnimationComponent.Vector;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

/**
 * Adds a vector's thickness, magnitude and angle properties and coordinate type to what
 * every component saves.
 */
public class VectorPersister extends BaseComponentPersister {
    Vector vector;

    public VectorPersister(Vector vector) {
        super(vector);
        this.vector = vector;
    }

    @Override
    public void save(Node context) {
        super.save(context);
        persistableHelper.saveInteger(context, "Thickness", vector.getThickness());
        persistableHelper.saveProperty(context, "Magnitude", vector.getMagnitudeProperty());
        persistableHelper.saveProperty(context, "Angle", vector.getAngleProperty());
        persistableHelper.saveString(context, "CoordinateType", vector.getCoordinateType().name());
    }

    /**
     * The coordinate type comes last: the vector's constructor forces cartesian coordinates, and
     * the saved pair must be in place before it drives the other.
     */
    @Override
    protected void internalLoad(Node context, PersistanceContext versionContext) {
        super.internalLoad(context, versionContext);
        vector.setThickness(persistableHelper.loadInteger(context, "Thickness", 1));
        persistableHelper.loadProperty(context, "Magnitude", vector.getMagnitudeProperty());
        persistableHelper.loadProperty(context, "Angle", vector.getAngleProperty());
        vector.setCoordinateType(CoordinateType.valueOf(persistableHelper.loadString(context, "CoordinateType")));
    }
}
