/*
 * Eager singleton resolving animator ribbon image file names through Class.getResource, relative
 * to this class's package; a missing file yields null.
 */
package Cyrizo.WinUI.Resource.Animator.RibbonTask;

import java.net.URL;

/**
 * Singleton giving the URLs of the animator ribbon tasks' images, found next to this class.
 */
public class RibbonTaskResource
{
    /**
     * Created during class initialization, so instance never returns null.
     */
    private static RibbonTaskResource _ribbonTaskResource = new RibbonTaskResource();
    private static final String DELETE_ANIMATION_OBJECT = "deleteAnimationObject.png";
    private static final String DELETE_ANIMATION_OBJECT_16 = "deleteAnimationObject16.png";
    private static final String VECTOR = "vector.png";

    /**
     * The private constructor leaves instance as the only way to get the object.
     */
    private RibbonTaskResource(){}

    public static RibbonTaskResource instance()
    {
        return _ribbonTaskResource;
    }

    public URL getDeleteAnimationObjectURL()
    {
        return getClass().getResource(DELETE_ANIMATION_OBJECT);
    }

    public URL getDeleteAnimationObject16URL()
    {
        return getClass().getResource(DELETE_ANIMATION_OBJECT_16);
    }

    public URL getVectorURL()
    {
        return getClass().getResource(VECTOR);
    }
}
