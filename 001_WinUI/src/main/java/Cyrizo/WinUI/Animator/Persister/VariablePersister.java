/*
 * Extends the base persister for variable components: after the shared keys it stores the shown
 * property and the font size, and reads them back in the same order.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.VariableComponent;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

/**
 * Adds the shown property and the font size of a variable or an indicator to what every
 * component saves.
 */
public class VariablePersister extends BaseComponentPersister {
    VariableComponent variable;

    public VariablePersister(VariableComponent variable) {
        super(variable);
        this.variable = variable;
    }

    @Override
    public void save(Node context) {
        super.save(context);
        persistableHelper.saveProperty(context, "Property", variable.getProperty());
        persistableHelper.saveInteger(context, "FontSize", variable.getFontSize());
    }

    @Override
    protected void internalLoad(Node context, PersistanceContext versionContext) {
        super.internalLoad(context, versionContext);
        // The saved property is loaded into the variable's existing property object, not set as a
        // new one; the font size falls back to the variable's current size.
        persistableHelper.loadProperty(context, "Property", variable.getProperty());
        variable.setFontSize(persistableHelper.loadInteger(context, "FontSize", variable.getFontSize()));
    }
}
