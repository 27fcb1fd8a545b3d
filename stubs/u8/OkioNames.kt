// Stand-in for Okio's renamed entry points (socket source, buffering, peeking, closeable), over the real Okio
package u8

import java.net.Socket
import okio.buffer
import okio.source

object b_2 {
    fun h(socket: Socket): okio.Source = socket.source()

    fun c(source: okio.Source): BufferedInput = BufferedInput(source.buffer())
}

/** A buffered source; h0 reads one byte. */
class BufferedInput(val source: okio.BufferedSource) : okio.Source by source {
    fun h0(): Byte = source.readByte()
}

/** Reads ahead of the upstream source without consuming its bytes. */
class B_2(upstream: BufferedInput) : okio.Source by upstream.source.peek()

/** A buffer; r0 writes a string as UTF-8. */
class i_2 {
    val buffer = okio.Buffer()

    fun r0(text: String) {
        buffer.writeUtf8(text)
    }
}
