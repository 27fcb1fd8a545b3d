/*
 * Builds a new SourceException or SourceFailure, whichever kind the given exception is, carrying
 * the supplied source and message. Other kinds are not wrapped.
 */
package app.encoding;

import errors.SourceException;
import errors.SourceFailure;
import failures.UnexpectedTypeException;
import source.ErrorSource;

public abstract class ExceptionWrapping {
    public static final Exception wrapException(ErrorSource source, String message, Exception ex) throws UnexpectedTypeException {
        Exception wrapped;
        if (ex instanceof SourceException) {
            wrapped = new SourceException(source, message);
        } else {
            if (!(ex instanceof SourceFailure)) {
                // Any exception that is neither kind ends here with UnexpectedTypeException
                // instead of a wrapper.
                throw new UnexpectedTypeException();
            }
            wrapped = new SourceFailure(source, message);
        }
        return wrapped;
    }
}
