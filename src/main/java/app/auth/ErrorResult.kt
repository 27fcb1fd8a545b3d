package app.auth

// A failure carrying a human-readable message, either the backend's error text
// or a fixed description.
data class ErrorResult(
    val message: String,
) : AuthResult {
    /**
     * Overridden so logs print Error(message=...) instead of the data-class form.
     */
    override fun toString(): String = "Error(message=$message)"
}
