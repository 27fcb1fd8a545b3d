/*
 * Tests IdleConnectionTracker over a real loopback socket pair. A connection released to the pool
 * is watched for its peer closing, and acquiring it again stops the watch. The last test covers
 * helper coroutines that run a handler on a socket, with and without closing it.
 */
package mimerex

import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Connection
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IdleConnectionTrackerTest {
    /**
     * A minimal Connection around a plain socket. route throws, so the tests pass only while the
     * tracker never asks for it.
     */
    private class SocketConnection(private val socket: Socket) : Connection {
        override fun socket() = socket
        override fun route() = throw UnsupportedOperationException()
        override fun handshake() = null
        override fun protocol() = okhttp3.Protocol.HTTP_1_1
    }

    /**
     * Every test's release and acquire use this call, whose request carries a ConnectionCallState
     * tag built on Dispatchers.IO.
     */
    private val call = OkHttpClient().newCall(
        Request.Builder().url("http://127.0.0.1/").tag(ConnectionCallState(Dispatchers.IO)).build()
    )

    @Test
    fun releasedConnectionIsClosedWhenThePeerCloses() = ServerSocket(0).use { server ->
        val client = Socket().apply { connect(InetSocketAddress("127.0.0.1", server.localPort)) }
        val peer = server.accept()
        val tracker = IdleConnectionTracker(100.milliseconds)
        tracker.connectionReleased(call, SocketConnection(client))
        // Waits past the 100 ms idle time before the peer closes.
        Thread.sleep(300)
        peer.close()
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 s, because the close is noticed on another thread.
        while (!client.isClosed && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(client.isClosed)
        runBlocking { mimeRexJobWaiter(tracker) }
    }

    @Test
    fun acquiredConnectionStopsMonitoringAndGetsItsTimeoutBack() = ServerSocket(0).use { server ->
        val client = Socket().apply { connect(InetSocketAddress("127.0.0.1", server.localPort)); soTimeout = 1234 }
        server.accept().use {
            val tracker = IdleConnectionTracker(100.milliseconds)
            val connection = SocketConnection(client)
            tracker.connectionReleased(call, connection)
            Thread.sleep(200)
            tracker.connectionAcquired(call, connection)
            // The 1234 ms timeout set before release must be restored on acquire.
            assertEquals(1234, client.soTimeout)
            assertFalse(client.isClosed)
            assertTrue(tracker.scopes.isEmpty())
            client.close()
        }
    }

    @Test
    fun runLeavesTheSocketOpenAndCloseClosesItEvenWhenHandlingFails() = runBlocking {
        val socket = Socket()
        val handled = ArrayList<Any>()
        connectionRunCoroutine(socket) { handled.add(it) }
        assertFalse(socket.isClosed)
        // The handler throws after recording, yet the socket must still end up closed and the
        // exception must reach the caller.
        val failure = runCatching { connectionCloseCoroutine(socket) { handled.add(it); throw IllegalStateException("bad") } }
        assertTrue(failure.exceptionOrNull() is IllegalStateException)
        assertTrue(socket.isClosed)
        assertEquals(2, handled.size)
    }
}
