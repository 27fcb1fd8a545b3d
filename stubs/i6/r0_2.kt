// Stand-in for Compose's Offset(x, y) packing (obfuscated).
package i6

object r0_2 {
    @JvmStatic
    fun a(x: Float, y: Float): Long =
        (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
}
