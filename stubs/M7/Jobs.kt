// Stand-ins for kotlinx-coroutines pieces under obfuscated names: launch with default arguments (B_2.x) and a job failed from a callback (f0_2.l).
package M7

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object B_2 {
    @JvmStatic
    fun x(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}

class f0_2(@JvmField val job: kotlinx.coroutines.CompletableJob = Job()) {
    fun l(cause: Throwable) {
        job.completeExceptionally(cause)
    }
}
