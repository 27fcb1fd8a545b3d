// Stand-in for a library failure that carries the source it came from (ExceptionWrapping).
package errors;

import source.ErrorSource;

public class SourceFailure extends Exception {
    public final ErrorSource source;

    public SourceFailure(ErrorSource source, String message) {
        super(message);
        this.source = source;
    }
}
