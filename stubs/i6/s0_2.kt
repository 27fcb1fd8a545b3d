// Stand-in for Compose's Rect(offset, size) (obfuscated): packed float offset and size.
package i6

import androidx.compose.ui.geometry.Rect

object s0_2 {
    @JvmStatic
    fun a(offset: Long, size: Long): Rect {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits(offset.toInt())
        return Rect(x, y, x + Float.fromBits((size shr 32).toInt()), y + Float.fromBits(size.toInt()))
    }
}
