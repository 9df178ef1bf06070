package cyrizo.core.model.engine;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Static helpers for tolerant comparison, clamping and text formatting of doubles; format keeps
 * shared static state between calls, so its calls run one at a time.
 */
public final class Value
{
    private static DecimalFormat FORMAT = new DecimalFormat();
    /**
     * Starts at -1 so the first format call with any precision builds the patterns.
     */
    private static int DECIMALPLACES = -1;
    private static String ZEROS = "";
    private static String EXPONENTIAL = "";
    
    /**
     * Parses a string into a double and uses the nullValue when necessary.
     * @param value
     * @param nullValue
     * @return The parsed value, if possible or the nullValue parameter.
     */
    public static Double parse(String value, Double nullValue)
    {
        // Any parse failure, including a null string, returns nullValue instead of throwing.
        try
        {
            return Double.parseDouble(value);
        }
        catch (Exception ex)
        {
            return nullValue;
        }
    }
    
    /**
     * @param value
     * @return True if the value is 0.0, false otherwise.
     */
    public static boolean isZero(double value)
    {
        // Exact comparison with no tolerance, unlike isEqual; -0.0 also counts as zero.
        return value == 0.0;
    }
    
    /**
     * Checks if x is bigger than y, accepting a small numeric error; NaN values are never bigger.
     * @return True if x is bigger than y, false otherwise.
     */
    public static boolean isBigger(double x, double y)
    {
        if (Double.isNaN(x) || Double.isNaN(y))
        {
            return false;
        }
        else if (Double.isInfinite(x))
        { 
            // Positive infinity is bigger than any finite y; negative infinity is never bigger.
            return x > y;
        }
        else
        {
            double diff = Math.abs(x - y);
            if (diff < 1.0e-15 && diff > -1.0e-15)
            {
                return false;
            }
            return x > y;
        }
    }
    
    /**
     * Shall some day be an equals method, or completely deprecated.
     */
    public static boolean isEqual(double x, double y)
    {
        // NaN equals only NaN, and infinity equals any infinity regardless of sign.
        if ((Double.isNaN(x) && !Double.isNaN(y)) ||
            (!Double.isNaN(x) && Double.isNaN(y)))
        {
            return false;
        }
        else if ((Double.isInfinite(x) && !Double.isInfinite(y)) ||
                 (!Double.isInfinite(x) && Double.isInfinite(y)))
        {
            return false;
        }
        else if (Double.isNaN(x) && Double.isNaN(y))
        {
            return true;
        }
        else if (Double.isInfinite(x) && Double.isInfinite(y))
        {
            return true;
        }
        else
        {
            double diff = Math.abs(x - y);
            return diff < 1.0e-15 && diff > -1.0e-15;
        }
    }

    public static synchronized String format(double value, int precision, int exp)
    {
        // Patterns are rebuilt only when precision changes.
        if (precision != DECIMALPLACES)
        {
            setFormat(precision);
        }
        
        if (Double.isNaN(value) || Double.isInfinite(value))
        {
            return FORMAT.format(value);
        }
        else
        {
            // Exponential form when nonzero and |value| > 10^exp or <= 10^-exp; e.g. exp 3 sends
            // 5000 and 0.001 to exponential but 500 to fixed.
            String format = ((Value.isZero(value) == false && (Math.abs(value) > Math.pow(10, exp) || Math.abs(value) <= Math.pow(10, -exp))) ? EXPONENTIAL : ZEROS);
            FORMAT.applyPattern(format);
            return FORMAT.format(value);
        }
    }
    
    private static void setFormat(int precision)
    {
        FORMAT.setDecimalFormatSymbols(getFormatSymbols());
        ZEROS = getZerosString(precision);
        EXPONENTIAL = getExponentialString(precision);
        DECIMALPLACES = precision;
    }
    
    private static DecimalFormatSymbols getFormatSymbols()
    {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        // Infinity is shown as the infinity symbol and NaN as the text NaN.
        symbols.setInfinity("\u221e");
        symbols.setNaN("NaN");
        return symbols;
    }
    
    private static String getZerosString(int precision)
    {
        // Precision 3 gives "0.000"; precision 0 or less gives "0".
        StringBuilder format = new StringBuilder("0");
        for (int cardinals = 0; cardinals < precision; cardinals++)
        {
            format.append(cardinals == 0 ? ".0" : "0");
        }
        return format.toString();
    }
    
    private static String getExponentialString(int precision)
    {
        // Precision 2 gives "0.00E0".
        String format = "0";
        for (int cardinals = 0; cardinals < precision; cardinals++)
        {
            format += cardinals == 0 ? ".0" : "0";
        }
        format += "E0";
        return format;
    }
    
    /**
     * Snaps values within 1e-15 of zero to 0.0 and clamps beyond ±1e60 to infinity; NaN and
     * infinities pass through. A null value throws on unboxing.
     */
    public static double adjust(Double value)
    {
        if (Double.isNaN(value) || Double.isInfinite(value))
        {
            return value;
        }
        
        if (value < 1.0e-15 && value > -1.0e-15)
        {
            return 0.0;
        }
        
        if (value > 1.0e60)
        {
            return Double.POSITIVE_INFINITY;
        }
        
        if (value < -1.0e60)
        {
            return Double.NEGATIVE_INFINITY;
        }
        
        return value;
    }
}
