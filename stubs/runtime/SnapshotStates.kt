// Stands in for Compose's mutableStateOf under its renamed name; hands on to the real one.
package runtime

import androidx.compose.runtime.SnapshotMutationPolicy

object SnapshotStates {
    @JvmStatic
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy)
}
