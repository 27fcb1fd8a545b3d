// Stand-in for Compose's IntSize.toSize (obfuscated): packed ints to packed floats.
package app.kds.ticket

object J3_2 {
    @JvmStatic
    fun b(size: Long): Long =
        (java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat()).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(size.toInt().toFloat()).toLong() and 0xffffffffL)
}
