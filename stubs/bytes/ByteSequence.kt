// Stands in for Okio's ByteString made from a byte array; hands on to it.
package bytes

import okio.ByteString.Companion.toByteString

class ByteSequence(private val data: ByteArray) {
    fun base64() = data.toByteString().base64()
}
