// Stand-ins for Compose runtime's State (real class, renamed) and its main-thread id.
package o0

import android.os.Looper

typealias StateValue = androidx.compose.runtime.State<Any?>

object Threads {
    @JvmField val mainThreadId: Long = Looper.getMainLooper().thread.id
}
