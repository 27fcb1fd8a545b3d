// Stand-in for the library type naming where an error came from (ExceptionWrapping).
package source;

public interface ErrorSource {
}
