// Stand-in for the library exception thrown when ExceptionWrapping meets another exception type.
package failures;

public class UnexpectedTypeException extends Exception {
}
