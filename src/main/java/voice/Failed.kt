package voice

/**
 * A failed sign-in outcome; a blank message makes ResolveAuthResult speak the session's failure
 * text.
 */
data class Failed(val message: String) : AuthResult
