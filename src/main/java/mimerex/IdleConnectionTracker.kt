/*
 * Keeps one idle-monitor coroutine per connection. b launches the reader in a shared IO scope and
 * records its job, and a removes that job and waits for it to end. The concurrent map, keyed by
 * the connection object, is the state the two share. Calling a for a connection with no recorded
 * job does nothing.
 */
package mimerex

import d8.k
import i8.o_2
import i8.q_2
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Loggers

class IdleConnectionTracker(val idleTimeout: Duration) : k() {
    val scopes = ConcurrentHashMap<q_2, Job>()
    /**
     * SupervisorJob stops one failing monitor from cancelling the others in this scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun a(call: o_2, connection: q_2) {
        val job = scopes.remove(connection) ?: return
        val callState = call.X.h() as ConnectionCallState?
        val context = callState?.context ?: Dispatchers.IO
        val loggerName =
            requireNotNull(IdleConnectionTracker::class.qualifiedName) {
                "logger<T> cannot be used on an anonymous object"
            }
        val logger = Loggers.forContext(context, loggerName)
        logger.debug(null) { "Removing idle monitor for $connection" }
        val startedAt = TimeSource.Monotonic.markNow()
        // Blocks the calling thread until the monitor stops. This can take up to about one idle
        // timeout, because the reader only sees cancellation between reads.
        runBlocking(context) {
            job.cancelAndJoin()
        }
        val duration = startedAt.elapsedNow()
        logger.debug(null) { "Removed idle monitor for $connection in $duration" }
    }

    override fun b(call: o_2, connection: q_2) {
        // The identity hash only labels the coroutine's name.
        val identity = System.identityHashCode(connection)
        val callState = call.X.h() as ConnectionCallState?
        val context = callState?.context ?: Dispatchers.IO

        val job =
            scope.launch(CoroutineName("okhttp-conn-monitor-for-$identity")) {
                idleConnectionReader(this@IdleConnectionTracker, connection, context)
            }

        val loggerName =
            requireNotNull(IdleConnectionTracker::class.qualifiedName) {
                "logger<T> cannot be used on an anonymous object"
            }
        Loggers.forContext(context, loggerName)
            .debug(null) { "Spawned idle monitor $job for $connection" }
        scopes[connection] = job
    }
}
