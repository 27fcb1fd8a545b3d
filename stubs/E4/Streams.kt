// Stand-in for smithy-kotlin's SdkSource and SdkByteReadChannel
package E4

import java.io.Closeable

/** A source of bytes: read returns the count read into sink, or -1 at the end. */
interface G_2 : Closeable {
    fun read(sink: okio.Buffer, limit: Long): Long
}

/** A byte read channel. */
interface y_2
