// Stands in for androidx.core's Preconditions.checkNotNull with a message.
package shared

object Require {
    fun <T : Any> notNull(value: T?, message: String): T = requireNotNull(value) { message }
}
