// Stand-in for CameraX's aspect-ratio helpers and size-by-area comparator
package sizing

import android.util.Rational
import android.util.Size
import kotlin.math.abs

object AspectRatios {
    @JvmField val RATIO_4_3 = Rational(4, 3)
    @JvmField val RATIO_3_4 = Rational(3, 4)
    @JvmField val RATIO_16_9 = Rational(16, 9)
    @JvmField val RATIO_9_16 = Rational(9, 16)

    /** Exact, or within the 16-pixel alignment that sensors pad sides to (1920x1088 is 16:9). */
    fun matches(size: Size, ratio: Rational): Boolean {
        val height = size.width.toLong() * ratio.denominator / ratio.numerator.toDouble()
        if (height == size.height.toDouble()) return true
        return size.width % 16 == 0 && size.height % 16 == 0 && abs(height - size.height) < 16
    }
}

class SizeAreaComparator(private val reverse: Boolean) : Comparator<Size> {
    override fun compare(a: Size, b: Size): Int {
        val order = (a.width.toLong() * a.height).compareTo(b.width.toLong() * b.height)
        return if (reverse) -order else order
    }
}
