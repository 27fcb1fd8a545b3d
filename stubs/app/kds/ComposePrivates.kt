// Reaches the private fields of Compose's BroadcastFrameClock and Recomposer that app.kds.CallbackAdapter kinds 1 and 3 read, by reflection on the real classes.
package app.kds

import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.flow.MutableStateFlow

private fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }

internal val BroadcastFrameClock.lock: Any get() = field("lock").get(this)

internal val BroadcastFrameClock.awaiters: Any get() = field("awaiters").get(this)

internal val Recomposer.stateLock: Any get() = field("stateLock").get(this)

internal var Recomposer.closeCause: Throwable?
    get() = field("closeCause").get(this) as Throwable?
    set(value) = field("closeCause").set(this, value)

@Suppress("UNCHECKED_CAST")
internal val Recomposer._state: MutableStateFlow<Recomposer.State> get() = field("_state").get(this) as MutableStateFlow<Recomposer.State>
