// Stands in for the error a lexer raises when it finds itself in a state it has no rule for.
package errors

class UnexpectedStateException(val state: Int) : IllegalStateException("Unexpected lexer state $state")
