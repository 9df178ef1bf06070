/*
 * Builds a DecimalFormat that shows exactly the requested number of decimal digits, with '.' as
 * the separator whatever the default locale, "---" for NaN and the infinity sign for infinities.
 */
package cyrizo.core.model.engine;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class CyrizoDecimalFormat extends DecimalFormat {
	public CyrizoDecimalFormat(final int numberOfDecimalDigits) {
		super();

		final DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
		decimalFormatSymbols.setDecimalSeparator('.');
		decimalFormatSymbols.setNaN("---");
		decimalFormatSymbols.setInfinity("\u221e");

		// For 3 digits the pattern becomes "0.000", so 1.5 prints as 1.500.
		StringBuilder zerosString = new StringBuilder("0.");
		for (int zeros = 0; zeros < numberOfDecimalDigits; zeros++) {
			zerosString.append("0");
		}

		applyPattern(zerosString.toString());
		// Zero digits print an integer, with no decimal point.
		setDecimalSeparatorAlwaysShown(false);
		setDecimalFormatSymbols(decimalFormatSymbols);
	}
}
