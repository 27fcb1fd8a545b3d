package app.auth

/**
 * Result of authentication.
 */
sealed interface AuthResult

data class SuccessResult(
    val session: QrSession,
) : AuthResult {
    /**
     * Printed as Success(session=...), using QrSession's own data-class toString.
     */
    override fun toString(): String = "Success(session=$session)"
}
