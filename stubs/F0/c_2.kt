// Stand-in for Compose's boxed Offset (obfuscated): packed float x (high bits) and y, Zero, Unspecified, x, times.
package F0

class c_2(@JvmField val a: Long) {
    companion object {
        @JvmField
        val b = 0L
        /** Unspecified: NaN on both axes. */
        @JvmField
        val d = 0x7fc000007fc00000L

        @JvmStatic
        fun d(packed: Long): Float = java.lang.Float.intBitsToFloat((packed shr 32).toInt())

        @JvmStatic
        fun h(factor: Float, packed: Long): Long = i6.r0_2.a(d(packed) * factor, java.lang.Float.intBitsToFloat(packed.toInt()) * factor)
    }
}
