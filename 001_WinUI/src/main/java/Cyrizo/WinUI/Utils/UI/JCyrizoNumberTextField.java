package Cyrizo.WinUI.Utils.UI;

import cyrizo.core.model.IModel;

/**
 * Number field formatted with the model's settings.
 */
public class JCyrizoNumberTextField extends ExponentialNotationTextField {

    public JCyrizoNumberTextField(IModel model) {
        super(model);
    }
}
