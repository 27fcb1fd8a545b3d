// Okio's Source, BufferedSource and Buffer; Sources.buffer is Okio.buffer.
package buffer

import okio.buffer as okioBuffer

typealias Source = okio.Source
typealias BufferedSource = okio.BufferedSource
typealias Buffer = okio.Buffer

object Sources {
    fun buffer(source: Source): BufferedSource = source.okioBuffer()
}
