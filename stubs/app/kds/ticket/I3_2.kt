// Stand-in for Compose's IntOffset(x, y) packing (obfuscated): x in the high 32 bits, y in the low.
package app.kds.ticket

object I3_2 {
    @JvmStatic
    fun a(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
}
