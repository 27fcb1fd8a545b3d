package mimerex

import u8.D_2

/**
 * Unlike connectionCloseCoroutine, this leaves the socket open for the caller to close.
 */
internal suspend fun connectionRunCoroutine(socket: D_2, idleConnectionTracker: ConnectionHealthChecker) {
    idleConnectionTracker.handle(socket)
}
