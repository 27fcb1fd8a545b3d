// Stand-in for smithy-kotlin's okhttp engine request tag and connection handler
package mimerex

import java.io.Closeable
import kotlin.coroutines.CoroutineContext

/** Set as an OkHttp request's tag: the call's coroutine context. */
data class ConnectionCallState(val context: CoroutineContext)

fun interface ConnectionHealthChecker {
    suspend fun handle(socket: Closeable)
}
