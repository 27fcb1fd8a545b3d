// Stands in for CameraX's Threads.checkMainThread.
package common

import android.os.Looper

object ThreadChecks {
    fun checkMainThread() = Checks.checkState("Not in application's main thread", Looper.myLooper() == Looper.getMainLooper())
}
