package Cyrizo.WinUI.Animator.AnimationComponent;

import Cyrizo.WinUI.Animator.AnimationComponent.Origin.AxesGraphics;
import Cyrizo.WinUI.Animator.AnimationComponent.Origin.Origin;
import Cyrizo.WinUI.Animator.AnimationScene;
import Cyrizo.WinUI.Animator.Selection.RotatingAxesSelection;

import cyrizo.core.model.IModel;

/**
 * A component drawn from its own origin. While it is selected, the axes of its frame show at the
 * origin: dragging them moves the origin and their handles turn the frame.
 */
public abstract class ComponentWithOrigin extends BaseComponent implements IComponentWithOrigin
{
    protected AxesGraphics axesGraphics;
    protected RotatingAxesSelection axesSelection;
    protected Origin origin;

    public ComponentWithOrigin(BaseComponent child, IModel model, AnimationScene animationScene, IPosition position, IRotation rotation)
    {
        super(child, model, animationScene, position, rotation);
        origin = new Origin(anchor);
        axesGraphics = new AxesGraphics();
        // Both share this component's frame, since the handles are bound to the axes.
        axesSelection = new RotatingAxesSelection(this, axesGraphics);
        getChildren().addAll(axesGraphics, axesSelection);
    }

    @Override
    public Origin getOrigin()
    {
        return origin;
    }

    @Override
    public void placeAt(double worldX, double worldY)
    {
        origin.setWorldPosition(worldX, worldY);
    }
}
