// Stand-in for OkHttp's HTTP/2 connection under its obfuscated name (l8.p_2): its frame writer (u0), failure hook (l), listener (X) and name (Z).
package l8

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Settings
import okhttp3.internal.http2.Http2Writer
import java.io.IOException

open class p_2(@JvmField val u0: Writer, @JvmField val X: Listener = Listener.REFUSE, @JvmField val Z: String = "") {
    /** Fails the connection: the writer is closed. */
    open fun l(e: IOException) {
        u0.close()
    }

    class Writer(private val frames: Http2Writer) {
        /** Writes a PING frame. */
        fun D(payload1: Int, ack: Boolean, payload2: Int) = frames.ping(ack, payload1, payload2)

        fun close() = frames.close()
    }

    abstract class Listener {
        /** onSettings. */
        open fun a(connection: p_2, settings: Settings) {}

        /** onStream. */
        abstract fun b(stream: y_2)

        companion object {
            /** Refuses every incoming stream. */
            @JvmField
            val REFUSE = object : Listener() {
                override fun b(stream: y_2) = stream.c(ErrorCode.REFUSED_STREAM, null)
            }
        }
    }
}
