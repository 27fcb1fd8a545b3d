// Stands in for androidx.core's Preconditions.checkState, message first.
package common

object Checks {
    fun checkState(message: String?, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}
