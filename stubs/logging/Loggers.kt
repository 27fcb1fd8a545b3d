// Stand-in for smithy-kotlin's coroutine-context logger, writing to android.util.Log
package logging

import android.util.Log
import kotlin.coroutines.CoroutineContext

object Loggers {
    /**
     * The context is ignored here, while smithy-kotlin finds the logger provider in it.
     */
    fun forContext(context: CoroutineContext, name: String): ContextLogger = ContextLogger(name.substringAfterLast('.'))
}

class ContextLogger(private val tag: String) {
    fun debug(t: Throwable?, message: () -> String) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message(), t)
    }

    fun error(t: Throwable?, message: () -> String) {
        Log.e(tag, message(), t)
    }
}
