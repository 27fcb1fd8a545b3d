package app.support

import android.util.Log

/** Marks a handled failure in the log; the callers pass no details. */
object Logger {
    fun log() {
        Log.w("kds", "failure handled")
    }

    fun d() {
        Log.d("kds", "failure ignored")
    }
}
