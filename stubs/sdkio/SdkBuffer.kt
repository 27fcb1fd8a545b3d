// Stands in for smithy-kotlin's SdkBuffer: a byte buffer over okio's Buffer.
package sdkio

import okio.Buffer

class SdkBuffer {
    @JvmField
    val inner = Buffer()

    fun writeUtf8(text: String, start: Int, end: Int) {
        inner.writeUtf8(text, start, end)
    }

    /** Moves up to limit bytes into sink; -1 when this buffer is empty. */
    fun read(sink: SdkBuffer, limit: Long): Long = inner.read(sink.inner, limit)
}
