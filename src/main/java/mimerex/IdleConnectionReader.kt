/*
 * Watches an idle connection by blocking on a peeked read under a short socket read timeout, so
 * that the peer closing the connection is noticed. Each timeout loops back into another wait while
 * the coroutine stays active. End of stream closes the socket and returns. On the other exits
 * after the timeout is lowered, the socket's original read timeout is put back.
 */
package mimerex

import okhttp3.internal.closeQuietly
import i8.q_2
import java.io.EOFException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import logging.Loggers
import u8.B_2
import u8.b_2

internal suspend fun idleConnectionReader(mimeRex: IdleConnectionTracker, realConnection: q_2, scopeCoroutineContext: CoroutineContext) {
    val loggerName =
        requireNotNull(IdleConnectionTracker::class.qualifiedName) {
            "logger<T> cannot be used on an anonymous object"
        }
    val logger = Loggers.forContext(scopeCoroutineContext, loggerName)
    val socket = realConnection.f!!
    val wrappedSource = try {
        b_2.h(socket)
    } catch (e: SocketException) {
        logger.debug(null) { "Cannot monitor $realConnection: its socket is unavailable" }
        return
    }
    val source = b_2.c(wrappedSource)
    // Reads go through a peek of the source, so the connection's own reader still gets every byte.
    val peeked = b_2.c(B_2(source))
    logger.debug(null) { "Started idle monitor for $realConnection" }
    // Saved before the monitor lowers the timeout, so the connection's own reads later get their
    // earlier timeout back.
    val originalReadTimeout = socket.soTimeout

    fun restoreReadTimeout() {
        logger.debug(null) { "Restoring read timeout" }
        try {
            realConnection.f!!.soTimeout = originalReadTimeout
            logger.debug(null) { "Restored read timeout" }
        } catch (e: Throwable) {
            logger.error(e) { "Failed to restore read timeout of $realConnection" }
        }
    }

    try {
        // For example, an idleTimeout of 5 seconds gives 5000 ms, so each wait blocks at most that
        // long before cancellation is checked again.
        socket.soTimeout = mimeRex.idleTimeout.inWholeMilliseconds.toInt()
        // Cancellation cannot interrupt a blocked read, so it only takes effect once a read times
        // out.
        while (coroutineContext.isActive) {
            try {
                logger.debug(null) { "Waiting for data on $realConnection" }
                peeked.h0()
            } catch (e: SocketTimeoutException) {
                logger.debug(null) { "No data on $realConnection before the read timeout" }
            } catch (e: EOFException) {
                logger.debug(null) { "$realConnection was closed by the peer" }
                socket.closeQuietly()
                // The socket is closed, so its read timeout is left as it is.
                return
            }
        }
        logger.debug(null) { "Idle monitor is no longer active" }
    } catch (e: Throwable) {
        try {
            logger.error(e) { "Idle monitor failed for $realConnection" }
        } catch (loggingFailure: Throwable) {
            restoreReadTimeout()
            throw loggingFailure
        }
    }
    // Reached after a normal stop or a logged failure, so the socket has its earlier timeout
    // again.
    restoreReadTimeout()
}
