/*
 * Mirrors the model's decimal places and exponential threshold in two JavaFX integer properties,
 * which a model listener keeps current. Each binding made by createFormattedStringBinding depends
 * on both properties and the given value, and computes its text through Value.format. Because of
 * this, every formatted field refreshes whenever the number or either setting changes.
 */
package Cyrizo.WinUI.Animator.Utils;

import javafx.beans.Observable;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;

import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;
import cyrizo.core.model.engine.Value;

//Formats values for Editors, according to the model configuration(decimal places and exponential threshold)
//Is responsible for updating bindings, when model configuration changes
public class ValueFormatter {

    IModel model;
    SimpleIntegerProperty decimalPlaces;
    SimpleIntegerProperty exponentialThreshold;

    public ValueFormatter(IModel model){
        this.model = model;
        this.decimalPlaces = new SimpleIntegerProperty();
        this.exponentialThreshold = new SimpleIntegerProperty();
        // Seeded from the model before any binding exists, so the first computed strings already
        // use the current settings.
        this.decimalPlaces.set(model.getDecimalPlaces());
        this.exponentialThreshold.set(model.getExponentialThreshold());

        model.addListener(new ModelListenerAdapter() {
            @Override
            public void decimalPlacesChanged() {
                // Reads from the same model the constructor received and writes into the shared
                // property, which invalidates every binding created so far.
                decimalPlaces.set(ValueFormatter.this.model.getDecimalPlaces());
            }

            @Override
            public void exponentialThresholdChanged() {
                exponentialThreshold.set(ValueFormatter.this.model.getExponentialThreshold());
            }
        });
    }

    public StringBinding createFormattedStringBinding(SimpleDoubleProperty value){
        return new StringBinding() {
            {
                // The instance initializer registers all three dependencies. The binding is
                // invalidated on any change and recomputes lazily on its next get().
                super.bind(decimalPlaces, exponentialThreshold, value);
            }

            @Override
            protected String computeValue() {
                return Value.format(value.get(), decimalPlaces.get(), exponentialThreshold.get());
            }
        };
    }
}
