// Stands in for androidx.core's Preconditions.checkState, message first.
package util

object Preconditions {
    @JvmStatic
    fun checkState(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}
