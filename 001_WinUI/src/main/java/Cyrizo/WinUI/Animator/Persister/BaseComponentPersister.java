/*
 * Writes the state shared by every animation component into an XML DOM node and reads it back, one
 * named key per value, through a PersistableHelper. Subclasses call super first in save and
 * internalLoad and then add their own keys to the same node, so all keys of one component sit
 * together. The position's x and y go through their property proxies rather than as plain numbers.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.BaseComponent;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;
import cyrizo.core.PersisterBase;

import org.w3c.dom.Node;

/**
 * Saves what every component shares, into the element the animation panel made for it: name,
 * colour, situation, anchor, rotation, the visibility flags and the x and y properties.
 */
public class BaseComponentPersister extends PersisterBase {
    /**
     * Protected so subclass persisters write with the same helper into the same node.
     */
    protected PersistableHelper persistableHelper = new PersistableHelper();
    BaseComponent component;

    public BaseComponentPersister(BaseComponent component) {
        this.component = component;
    }

    @Override
    public void save(Node context) {
        // Each key written here must match one read in internalLoad; a key renamed on one side
        // only is no longer restored.
        persistableHelper.saveString(context, "Name", component.getName());
        persistableHelper.saveColor(context, "Color", component.getColor());
        persistableHelper.saveInteger(context, "Situation", component.getSituation());
        persistableHelper.saveDouble(context, "OriginX", component.getAnchor().getX());
        persistableHelper.saveDouble(context, "OriginY", component.getAnchor().getY());
        persistableHelper.saveDouble(context, "Rotation", component.getRotation().getValueInDegrees());
        persistableHelper.saveBoolean(context, "IsAxesVisible", component.getIsAxesVisible());
        persistableHelper.saveBoolean(context, "IsPropertyNameVisible", component.getIsPropertyNameVisible());
        persistableHelper.saveBoolean(context, "IsPropertyValueVisible", component.getIsPropertyValueVisible());
        persistableHelper.saveBoolean(context, "IsProjectionLinesVisible", component.getIsProjectionLinesVisible());
        persistableHelper.saveBoolean(context, "IsTrajectoryVisible", component.getIsTrajectoryVisible());
        // Saved with saveProperty through the position's proxies rather than as plain doubles.
        persistableHelper.saveProperty(context, "X", component.getPosition().getXPositionPropertyProxy());
        persistableHelper.saveProperty(context, "Y", component.getPosition().getYPositionPropertyProxy());
    }

    @Override
    protected void internalLoad(Node context, PersistanceContext versionContext) {
        component.setName(persistableHelper.loadString(context, "Name"));
        component.setColor(persistableHelper.loadColor(context, "Color"));
        // The anchor is stored under the OriginX and OriginY keys.
        component.getAnchor().setX(persistableHelper.loadDouble(context, "OriginX"));
        component.getAnchor().setY(persistableHelper.loadDouble(context, "OriginY"));
        component.getRotation().setValueInDegrees(persistableHelper.loadDouble(context, "Rotation"));
        component.setIsAxesVisible(persistableHelper.loadBoolean(context, "IsAxesVisible"));
        component.setIsPropertyNameVisible(persistableHelper.loadBoolean(context, "IsPropertyNameVisible"));
        component.setIsPropertyValueVisible(persistableHelper.loadBoolean(context, "IsPropertyValueVisible"));
        component.setIsProjectionLinesVisible(persistableHelper.loadBoolean(context, "IsProjectionLinesVisible"));
        component.setIsTrajectoryVisible(persistableHelper.loadBoolean(context, "IsTrajectoryVisible"));
        persistableHelper.loadProperty(context, "X", component.getPosition().getXPositionPropertyProxy());
        persistableHelper.loadProperty(context, "Y", component.getPosition().getYPositionPropertyProxy());
        // Situation is read last, after the name, colour, anchor, rotation, flags and position,
        // and 0 is passed as its fallback value.
        component.setSituation(persistableHelper.loadInteger(context, "Situation", 0));
    }
}
