// Okio's buffer(source) under a renamed name: Sources.buffer.
package buffer

import okio.BufferedSource
import okio.Source
import okio.buffer as okioBuffer

object Sources {
    fun buffer(source: Source): BufferedSource = source.okioBuffer()
}
