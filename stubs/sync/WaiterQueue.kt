// Stand-in for Compose runtime's Latch (renamed): the coroutines waiting for it to open, guarded by lock.
package sync

import kotlin.coroutines.Continuation

class WaiterQueue {
    @JvmField val lock = Any()
    @JvmField var waiters = mutableListOf<Continuation<Unit>>()
}
