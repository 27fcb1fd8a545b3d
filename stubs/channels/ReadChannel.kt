// Stands in for smithy-kotlin's byte read channel over Okio buffers.
package channels

import okio.Buffer

interface ReadChannel {
    val isClosedForRead: Boolean

    suspend fun read(sink: Buffer, limit: Long): Long
}
