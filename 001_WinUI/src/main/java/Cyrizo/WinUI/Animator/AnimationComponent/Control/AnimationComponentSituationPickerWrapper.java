/*
 * Wraps a SituationPickerComboBox as a ribbon component. Its enabled state follows
 * model.getAreCasesEnabled(): the flag is set once when the wrapper is built and read again each
 * time the model reports situationActiveChanged.
 */
package Cyrizo.WinUI.Animator.AnimationComponent.Control;

import Cyrizo.WinUI.SituationPickerComboBox;

import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;

import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

public class AnimationComponentSituationPickerWrapper extends JRibbonComponent
{
    /**
     * Field initializers run after super(...) returns, so getMainComponent() already returns the
     * combo box made in the constructor.
     */
    SituationPickerComboBox situationPicker = (SituationPickerComboBox) getMainComponent();

    public AnimationComponentSituationPickerWrapper(final IModel model)
    {
        super (new SituationPickerComboBox());

        model.addListener(new ModelListenerAdapter()
        {
            @Override
            public void situationActiveChanged()
            {
                if (model.getAreCasesEnabled())
                    setEnabled(true);
                else
                    setEnabled(false);
            }
        });

        setEnabled(model.getAreCasesEnabled());
    }

    public SituationPickerComboBox getSituationPicker() {
        return situationPicker;
    }
}
