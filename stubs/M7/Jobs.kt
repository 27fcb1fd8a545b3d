// Stand-in for a kotlinx-coroutines piece under an obfuscated name: a job failed from a callback (f0_2.l).
package M7

import kotlinx.coroutines.Job

class f0_2(@JvmField val job: kotlinx.coroutines.CompletableJob = Job()) {
    fun l(cause: Throwable) {
        job.completeExceptionally(cause)
    }
}
