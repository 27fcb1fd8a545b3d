/*
 * Passes the socket to the health checker without closing it afterwards.
 */
package mimerex

import java.io.Closeable

internal suspend fun connectionRunCoroutine(socket: Closeable, idleConnectionTracker: ConnectionHealthChecker) {
    idleConnectionTracker.handle(socket)
}
