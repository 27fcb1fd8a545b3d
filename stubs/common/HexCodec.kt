// Stands in for Tink's Hex under another name; hands on to the real one.
package common

import com.google.crypto.tink.subtle.Hex

object HexCodec {
    fun decode(hex: String): ByteArray = Hex.decode(hex)
    fun encode(bytes: ByteArray): String = Hex.encode(bytes)
}
