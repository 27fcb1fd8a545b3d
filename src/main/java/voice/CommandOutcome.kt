package voice

/** The outcome of running a backend command. */
sealed interface CommandOutcome

/** The command ran; a non-blank message is spoken instead of the success text. */
class Succeeded(val message: String = "") : CommandOutcome

/** The session has no signed-in user. */
object SignedOut : CommandOutcome

/** A voice request that failed, with its code: not_signed_in, backend_<status> or bad_response. */
class AssistantException(val code: String) : Exception(code)
