// Stand-in for a library exception that carries the source it came from (ExceptionWrapping).
package errors;

import source.ErrorSource;

public class SourceException extends Exception {
    public final ErrorSource source;

    public SourceException(ErrorSource source, String message) {
        super(message);
        this.source = source;
    }
}
