// Stand-in for OkHttp's duration check; hands on to okhttp3.internal.
package f8

import java.util.concurrent.TimeUnit

object Durations {
    /** The duration in milliseconds; negative, too large or too small (non-zero) values throw. */
    fun checkDuration(name: String, duration: Long, unit: TimeUnit): Int = okhttp3.internal.checkDuration(name, duration, unit)
}
