package Cyrizo.WinUI.Utils.UI;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;

import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;
import cyrizo.core.model.engine.Value;

/**
 * Number field that shows its Double value with the model's decimal places and exponential
 * threshold, and reads plain or exponential notation ("1.5e3").
 */
public class ExponentialNotationTextField extends JFormattedTextField {
    protected IModel _model;

    public ExponentialNotationTextField(IModel model) {
        _model = model;
        setFormatterFactory(new DefaultFormatterFactory(new ExponentialNotationFormatter()));

        // The text is formatted again when the model's format settings change.
        _model.addListener(new ModelListenerAdapter() {
            @Override
            public void decimalPlacesChanged() {
                setValue(getValue());
            }

            @Override
            public void exponentialThresholdChanged() {
                setValue(getValue());
            }
        });
    }

    private class ExponentialNotationFormatter extends DefaultFormatter {

        public ExponentialNotationFormatter() {
            setOverwriteMode(false);
            setCommitsOnValidEdit(false);
        }

        @Override
        public String valueToString(Object value) {
            if (value == null)
                return "";
            return Value.format(((Number) value).doubleValue(), _model.getDecimalPlaces(), _model.getExponentialThreshold());
        }

        @Override
        public Object stringToValue(String text) throws ParseException {
            // The shown text of the current value gives the value back unrounded.
            Object value = getValue();
            if (value != null && text.equals(valueToString(value)))
                return value;
            try {
                return Double.valueOf(Double.parseDouble(text.trim().replace("\u221e", "Infinity")));
            } catch (NumberFormatException e) {
                throw new ParseException(text, 0);
            }
        }
    }
}
