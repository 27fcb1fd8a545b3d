// Stand-in for a library timer source (renamed): a suspend reading of the monotonic clock in nanoseconds, called in compiled form.
package app.timer

import kotlin.coroutines.Continuation

class TimerSource {
    /** Answers at once, so the value is returned instead of COROUTINE_SUSPENDED. */
    fun timer(continuation: Continuation<Long>): Any? = System.nanoTime()
}
