/*
 * Cancels the tracker's scope job and suspends until every monitor launched in it has finished. A
 * scope without a job throws IllegalArgumentException.
 */
package mimerex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

suspend fun CoroutineScope.mimeRexJobWaiter(idleConnectionTracker: IdleConnectionTracker) {
    val jobHandle =
        idleConnectionTracker.scope.coroutineContext.get(Job)
            ?: throw IllegalArgumentException(
                "Connection idle monitor scope cannot be cancelled because it does not have a job: $this",
            )
    jobHandle.cancelAndJoin()
}
