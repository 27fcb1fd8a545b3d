package app.auth

// Returned on HTTP 409 from the login-code endpoint; carries the submitted code.
data class NotConnectedResult(
    val code: String,
) : AuthResult {
    /**
     * Overridden so logs print NotConnected(code=...) instead of the data-class form.
     */
    override fun toString(): String = "NotConnected(code=$code)"
}
