package app.auth

/**
 * Result of authentication.
 */
sealed interface AuthResult

data class SuccessResult(
    val session: QrSession,
) : AuthResult {
    /**
     * Printed as Success(email=...), so the session's tokens stay out of the logs.
     */
    override fun toString(): String = "Success(email=${session.email})"
}
