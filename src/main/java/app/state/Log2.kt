package app.state

import android.util.Log

/** The board helpers' log: warnings, errors and lazily built messages. */
object Log2 {
    fun warn() {
        Log.w("kds", "warning")
    }

    fun error() {
        Log.e("kds", "error")
    }

    val logger = Logger()

    class Logger {
        fun log(message: () -> String) {
            Log.i("kds", message())
        }
    }
}
