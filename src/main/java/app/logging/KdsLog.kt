/*
 * Sends messages to logcat under the fixed tag, with e and Logger.log taking their text as a
 * lambda they call once per call.
 */
package app.logging

import android.util.Log

/** The app's log: errors go to logcat under one tag. */
object KdsLog {
    private const val TAG = "KDS"

    val instance: KdsLog get() = this

    fun e(message: () -> String) {
        Log.e(TAG, message())
    }

    fun logError() {
        // The new Throwable only supplies the caller's stack trace; it is never thrown.
        Log.e(TAG, "error", Throwable())
    }

    fun warn() {
        Log.w(TAG, "warning", Throwable())
    }

    fun error() = logError()

    val logger = Logger

    object Logger {
        fun log(message: () -> String) {
            Log.i(TAG, message())
        }
    }
}
