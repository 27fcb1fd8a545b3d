package mimerex

import u8.D_2

/**
 * The socket is closed once handle returns or throws.
 */
internal suspend fun connectionCloseCoroutine(socket: D_2, idleConnectionTracker: ConnectionHealthChecker) {
    socket.use {
        idleConnectionTracker.handle(it)
    }
}
