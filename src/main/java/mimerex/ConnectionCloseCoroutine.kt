/*
 * Passes the socket to the health checker and closes it afterwards, even when handling throws.
 */
package mimerex

import java.io.Closeable

internal suspend fun connectionCloseCoroutine(socket: Closeable, idleConnectionTracker: ConnectionHealthChecker) {
    socket.use {
        idleConnectionTracker.handle(it)
    }
}
