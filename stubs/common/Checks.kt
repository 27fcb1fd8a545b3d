// Stands in for androidx.core's Preconditions.checkState, message first; hands on to the real one.
package common

import androidx.core.util.Preconditions

object Checks {
    fun checkState(message: String?, condition: Boolean) {
        Preconditions.checkState(condition, message)
    }
}
