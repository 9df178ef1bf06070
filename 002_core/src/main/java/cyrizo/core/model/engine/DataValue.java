/*
 * Holds a decimal number as a BigDecimal rounded to seven significant digits
 * (MathContext.DECIMAL32), or one of two flag states, NaN or an unsigned infinity, in which _value
 * stays unset. Every arithmetic and function method checks the flags first and returns the shared
 * NAN or INFINITE constant. Otherwise it builds a fresh instance through the no-argument
 * constructor and overwrites its _value, so no method changes the receiver. Trigonometric,
 * logarithmic and power functions go through double and Math, then round back to seven digits.
 * Display uses one static DecimalFormat: every constructor resets its symbols and toString(int,
 * int) replaces its pattern, so all instances share its last setting.
 */
package cyrizo.core.model.engine;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class DataValue
{
	/**
	 * Null in the NAN and INFINITE states, which set only their flag, so every method that reads
	 * it tests the flags first.
	 */
	private BigDecimal _value;
	private boolean _isNaN = false; // not a number
	private boolean _isInfinite = false;

	/**
	 * Shared by every instance, so a pattern applied while formatting one value stays in place for
	 * the next value formatted.
	 */
	private static final DecimalFormat FORMAT = new DecimalFormat();

	/**
	 * Built in textual order during class initialisation; multiply and divide return ZERO itself
	 * rather than a copy.
	 */
	public static final DataValue ZERO = new DataValue("0.0");

	public static final DataValue ONE = new DataValue("1.0");

	public static final DataValue MINUSONE = new DataValue("-1.0");

	/**
	 * These pass through the Double constructor, so they keep seven digits: 2.718282 and 3.141593.
	 */
	public static final DataValue E = new DataValue(Math.E);

	public static final DataValue PI = new DataValue(Math.PI);

	public static final DataValue INFINITE = new DataValue(true, false);

	public static final DataValue NAN = new DataValue(false, true);

	// assigned by the constructors, since the constants above are built before any static initializer here would run
	private static MathContext MATHCONTEXT;

	public DataValue()
	{
		// configure formatting
		final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator('.');
		symbols.setInfinity("\u221e");
		symbols.setNaN("---");
		FORMAT.setDecimalFormatSymbols(symbols);
		MATHCONTEXT = MathContext.DECIMAL32;

		_value = BigDecimal.ZERO;
	}
	public DataValue(String number)
	{
		// configure formatting
		final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator('.');
		symbols.setInfinity("\u221e");
		symbols.setNaN("---");
		FORMAT.setDecimalFormatSymbols(symbols);
		MATHCONTEXT = MathContext.DECIMAL32;

		// Matches "nan" and "infinite" in any case, the same words toString() writes, so its
		// output parses back to an equal value. Other text goes to BigDecimal, so "1.23456789"
		// becomes 1.234568, and text it cannot parse throws NumberFormatException.
		if (number.compareToIgnoreCase("nan") == 0)
		{
			_isNaN = true;
		}
		else
			if (number.compareToIgnoreCase("infinite") == 0)
			{
				_isInfinite = true;
			}
			else
			{
				_value = new BigDecimal(number, MATHCONTEXT);
			}
	}
	public DataValue(Double number)
	{
		// configure formatting
		final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator('.');
		symbols.setInfinity("\u221e");
		symbols.setNaN("---");
		FORMAT.setDecimalFormatSymbols(symbols);
		MATHCONTEXT = MathContext.DECIMAL32;

		// A null argument fails on unboxing, and BigDecimal throws NumberFormatException for a NaN
		// or infinite double, so those states need the NAN or INFINITE constants.
		_value = new BigDecimal(number.doubleValue(), MATHCONTEXT);
	}
	public DataValue(int number)
	{
		// configure formatting
		final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator('.');
		symbols.setInfinity("\u221e");
		symbols.setNaN("---");
		FORMAT.setDecimalFormatSymbols(symbols);
		MATHCONTEXT = MathContext.DECIMAL32;

		_value = new BigDecimal(number, MATHCONTEXT);
	}
	private DataValue(boolean isInfinite, boolean isNaN)
	{
		// configure formatting
		final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator('.');
		symbols.setInfinity("\u221e");
		symbols.setNaN("---");
		FORMAT.setDecimalFormatSymbols(symbols);
		MATHCONTEXT = MathContext.DECIMAL32;

		_isInfinite = isInfinite;
		_isNaN = isNaN;
	}
	public boolean isNaN()
	{
		return _isNaN;
	}
	public boolean isInfinite()
	{
		return _isInfinite;
	}
	public boolean isZero()
	{
		// The flags are tested first because _value is null in either flag state; compareTo treats
		// 0.00 and 0 as equal.
		return !_isInfinite && !_isNaN && _value.compareTo(BigDecimal.ZERO) == 0;
	}
	public Double toDouble()
	{
		// Non-finite values map to 0.0 rather than Double.NaN or infinity.
		return !_isInfinite && !_isNaN ? _value.doubleValue() : 0.0;
	}
	public int toInt()
	{
		return !_isInfinite && !_isNaN ? _value.intValue() : 0;
	}
	public DataValue add(DataValue dataValue)
	{
		// NaN takes precedence over infinity; since no sign is stored, ∞ + ∞ cannot be told from ∞
		// − ∞, and both give NAN.
		if (dataValue._isNaN || _isNaN)
			return NAN;
		if (dataValue._isInfinite && _isInfinite)
			return NAN;
		if (dataValue._isInfinite || _isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		// The sum is rounded to seven digits, so 1234567 + 0.5 gives 1234568.
		result._value = dataValue._value.add(_value, MATHCONTEXT);
		return result;
	}
	public DataValue subtract(DataValue dataValue)
	{
		if (dataValue._isNaN || _isNaN)
			return NAN;
		if (dataValue._isInfinite && _isInfinite)
			return NAN;
		if (dataValue._isInfinite || _isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		result._value = _value.subtract(dataValue._value, MATHCONTEXT);
		return result;
	}
	public DataValue multiply(DataValue dataValue)
	{
		if (dataValue._isNaN || _isNaN)
			return NAN;
		// Infinity is tested before zero, and 0 × ∞ returns NAN.
		if (dataValue._isInfinite || _isInfinite)
			return dataValue.isZero() || isZero() ? NAN : INFINITE;
		// If either factor is exactly zero, the shared ZERO is returned without multiplying.
		if (dataValue._value.compareTo(BigDecimal.ZERO) == 0 || _value.compareTo(BigDecimal.ZERO) == 0)
			return ZERO;
		if (dataValue._value.compareTo(BigDecimal.ZERO) == 0 && _isInfinite)
			return NAN;
		if (dataValue._isInfinite && _value.compareTo(BigDecimal.ZERO) == 0)
			return NAN;

		final DataValue result = new DataValue();
		result._value = dataValue._value.multiply(_value, MATHCONTEXT);
		return result;
	}
	public DataValue divide(DataValue dataValue)
	{
		if (dataValue._isNaN || _isNaN)
			return NAN;
		// Any infinite operand gives NAN here, for ∞ / x and x / ∞ alike.
		if (dataValue._isInfinite || _isInfinite)
			return NAN;
		if (dataValue._value.compareTo(BigDecimal.ZERO) == 0 && _isInfinite)
			return ZERO;
		if (dataValue._isInfinite && _value.compareTo(BigDecimal.ZERO) == 0)
			return INFINITE;
		// 0 / 0 gives NAN, nonzero / 0 gives INFINITE and 0 / nonzero gives ZERO, so
		// BigDecimal.divide is never called with a zero divisor.
		if (dataValue._value.compareTo(BigDecimal.ZERO) == 0 && _value.compareTo(BigDecimal.ZERO) == 0)
			return NAN;
		if (dataValue._value.compareTo(BigDecimal.ZERO) == 0 && _value.compareTo(BigDecimal.ZERO) != 0)
			return INFINITE;
		if (dataValue._value.compareTo(BigDecimal.ZERO) != 0 && _value.compareTo(BigDecimal.ZERO) == 0)
			return ZERO;

		final DataValue result = new DataValue();
		// The MathContext makes a non-terminating quotient round instead of throwing
		// ArithmeticException, so 1 / 3 gives 0.3333333.
		result._value = _value.divide(dataValue._value, MATHCONTEXT);
		return result;
	}
	/**
	 * compareTo ignores scale, so 1.0 equals 1.00. Both flags must match as well, and two NaN or
	 * two infinite values are equal.
	 */
	public boolean isEqual(DataValue value)
	{
		return _isInfinite == value._isInfinite && _isNaN == value._isNaN && (_isInfinite || _isNaN || _value.compareTo(value._value) == 0);
	}
	public boolean isBigger(DataValue value)
	{
		// NaN is never bigger or smaller than anything, and ∞ is bigger than every finite value
		// but not bigger than itself.
		if (_isNaN || value._isNaN)
			return false;
		if (_isInfinite && value._isInfinite)
			return false;
		if (value._isInfinite)
			return false;
		if (_isInfinite)
			return true;

		// BigDecimal.compareTo returns exactly -1, 0 or 1 and ignores scale, so 2.0 is not bigger
		// than 2.
		return _value.compareTo(value._value) == 1;
	}
	public boolean isNegative()
	{
		return !_isNaN && !_isInfinite && _value.signum() == -1;
	}
	public DataValue negative()
	{
		if (_isNaN)
			return NAN;
		// Infinity carries no sign, so negating it returns the same INFINITE.
		if (_isInfinite)
			return INFINITE;

		final DataValue negative = new DataValue();
		negative._value = _value.negate();
		return negative;
	}
	public DataValue iRnd()
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue random = new DataValue();
		// Math.random() is in [0, 1), so a value of 10 gives a result from 0 up to but not
		// including 10, and a negative value gives a result between it and 0.
		random._value = new BigDecimal(Math.random() * _value.round(MathContext.UNLIMITED).doubleValue(), MATHCONTEXT);
		return random;
	}
	public DataValue tanh(boolean useDegrees)
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		// With useDegrees set, the argument is read as degrees and turned into radians first, here
		// and in every direct function below, the hyperbolic ones included.
		result._value = new BigDecimal(Math.tanh(useDegrees ? _value.doubleValue() * Math.PI / 180 : _value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue tan(boolean useDegrees)
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		result._value = new BigDecimal(Math.tan(useDegrees ? _value.doubleValue() * Math.PI / 180 : _value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue atan(boolean useDegrees)
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		// The inverse functions convert their result instead: atan of 1 gives 45 in degree mode
		// and 0.7853982 otherwise.
		result._value = new BigDecimal(useDegrees ? Math.atan(_value.doubleValue()) * 180 / Math.PI : Math.atan(_value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue coTan(boolean useDegrees)
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		result._value = new BigDecimal(1.0f / Math.tan(useDegrees ? _value.doubleValue() * Math.PI / 180 : _value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue sin(boolean useDegrees)
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		// In degree mode, 30 becomes 30·π/180 ≈ 0.5235988 before Math.sin, and the result rounds
		// to 0.5000000 at seven digits.
		result._value = new BigDecimal(Math.sin(useDegrees ? _value.doubleValue() * Math.PI / 180 : _value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue sinh(boolean useDegrees)
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		result._value = new BigDecimal(Math.sinh(useDegrees ? _value.doubleValue() * Math.PI / 180 : _value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue cos(boolean useDegrees)
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		result._value = new BigDecimal(Math.cos(useDegrees ? _value.doubleValue() * Math.PI / 180 : _value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue cosh(boolean useDegrees)
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		result._value = new BigDecimal(Math.cosh(useDegrees ? _value.doubleValue() * Math.PI / 180 : _value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue acos(boolean useDegrees)
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		result._value = new BigDecimal(useDegrees ? Math.acos(_value.doubleValue()) * 180 / Math.PI : Math.acos(_value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue sec(boolean useDegrees)
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		// π/2 is not exact in double, so cos of 90 degrees is about 6.1E-17 rather than 0, and
		// sec(90) comes out near 1.633124E+16 instead of infinite.
		result._value = new BigDecimal(1.0f / Math.cos(useDegrees ? _value.doubleValue() * Math.PI / 180 : _value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue cosec(boolean useDegrees)
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		result._value = new BigDecimal(1.0f / Math.sin(useDegrees ? _value.doubleValue() * Math.PI / 180 : _value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue asin(boolean useDegrees)
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		result._value = new BigDecimal(useDegrees ? Math.asin(_value.doubleValue()) * 180 / Math.PI : Math.asin(_value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue ln()
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		result._value = new BigDecimal(Math.log(_value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue log10()
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		result._value = new BigDecimal(Math.log10(_value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue sqrt()
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;
		// Negative input gives NAN before Math.sqrt is reached; zero passes through and gives 0.
		if (isNegative())
			return NAN;

		final DataValue result = new DataValue();
		result._value = new BigDecimal(Math.sqrt(_value.doubleValue()), MATHCONTEXT);
		return result;
	}
	public DataValue power(DataValue value)
	{
		if (_isNaN || value._isNaN)
			return NAN;
		if (_isInfinite || value._isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		// Computed in double, so 2 to the power 0.5 gives 1.414214.
		result._value = new BigDecimal(Math.pow(_value.doubleValue(), value.toDouble()), MATHCONTEXT);

		return result;
	}
	public DataValue abs()
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		result._value = new BigDecimal(Math.abs(_value.doubleValue()), MATHCONTEXT);

		return result;
	}
	public DataValue round()
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		// HALF_UP rounds ties away from zero: 2.5 gives 3 and -2.5 gives -3.
		result._value = _value.setScale(0, RoundingMode.HALF_UP);

		return result;
	}
	public DataValue floor()
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		// FLOOR rounds toward negative infinity: -2.5 gives -3 and 2.5 gives 2.
		result._value = _value.setScale(0, RoundingMode.FLOOR);

		return result;
	}
	public DataValue rnd()
	{
		if (_isNaN)
			return NAN;
		if (_isInfinite)
			return INFINITE;

		final DataValue result = new DataValue();
		result._value = new BigDecimal(Math.random() * _value.doubleValue(), MATHCONTEXT);

		return result;
	}
	@Override
	public String toString()
	{
		if (_isNaN)
			return "nan";
		if (_isInfinite)
			return "infinite";

		return _value.toString();
	}
	public String toString(int decimalPlaces, int exponentialThreshold)
	{
		// Formatted with the shared symbols, so NaN shows as "---" and infinity as "∞".
		if (_isNaN || _isInfinite)
			return FORMAT.format(_isNaN ? Double.NaN : Double.POSITIVE_INFINITY);

		// Plain notation is kept for zero and for magnitudes in (10^-t, 10^t]. With
		// exponentialThreshold 3, 1000 stays plain, while 1000.5 and 0.001 switch to exponent
		// form.
		if (isZero() || (Math.abs(_value.doubleValue()) <= Math.pow(10, exponentialThreshold) && Math.abs(_value.doubleValue()) > Math.pow(10, -exponentialThreshold)))
		{
			final StringBuilder zerosString = new StringBuilder("0.");
			for (int zeros = 0; zeros < decimalPlaces; zeros++)
				zerosString.append("0");
			// The pattern is rebuilt on every call because FORMAT is shared. With decimalPlaces 2
			// the pattern is "0.00", so 12.3456 prints as 12.35.
			FORMAT.applyPattern(zerosString.toString());
			// applyPattern with a trailing dot, as when decimalPlaces is 0, turns the separator
			// on; turning it off here makes 12 print as "12" rather than "12.".
			FORMAT.setDecimalSeparatorAlwaysShown(false);
			return FORMAT.format(_value);
		}

		String formatString = "0.";
		for (int cardinals = 0; cardinals < decimalPlaces; cardinals++)
			formatString += "0";
		// Adds an exponent, so with decimalPlaces 2, 1234.5 prints as "1.23E3" and 0.0005 prints
		// as "5.00E-4".
		formatString += "E0";

		FORMAT.applyPattern(formatString);
		FORMAT.setDecimalSeparatorAlwaysShown(false);

		return FORMAT.format(_value);
	}
}
