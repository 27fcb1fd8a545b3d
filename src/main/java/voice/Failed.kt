package voice

/**
 * A failed command outcome; a blank message makes ResolveCommandOutcome speak the session's failure
 * text.
 */
data class Failed(val message: String) : CommandOutcome
