// Stand-in for OkHttp's HTTP/2 connection under its obfuscated name (l8.p_2): its frame writer (u0) and its failure hook (l).
package l8

import okhttp3.internal.http2.Http2Writer
import java.io.IOException

open class p_2(@JvmField val u0: Writer) {
    /** Fails the connection: the writer is closed. */
    open fun l(e: IOException) {
        u0.close()
    }

    class Writer(private val frames: Http2Writer) {
        /** Writes a PING frame. */
        fun D(payload1: Int, ack: Boolean, payload2: Int) = frames.ping(ack, payload1, payload2)

        fun close() = frames.close()
    }
}
