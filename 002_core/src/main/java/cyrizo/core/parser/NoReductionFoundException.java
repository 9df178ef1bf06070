/*
 * Exception type of the parser package whose constructors pass the message and inner exception
 * straight to the matching CyrizoException constructors.
 */
package cyrizo.core.parser;

import cyrizo.core.CyrizoException;

public class NoReductionFoundException extends CyrizoException
{
    public NoReductionFoundException()
    {
        super();
    }

    public NoReductionFoundException(String message)
    {
        super(message);
    }

    public NoReductionFoundException(String message, Exception innerException)
    {
        super(message, innerException);
    }
}
