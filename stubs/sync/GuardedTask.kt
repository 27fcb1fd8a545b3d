// Stands in for datatransport's SynchronizationGuard.CriticalSection.
package sync

interface GuardedTask {
    fun collectEvents(): Iterable<*>?
}
