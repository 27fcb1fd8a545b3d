// Stand-in for Compose's StrokeJoin/StrokeCap value comparisons against their int codes
package graphics

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

object StrokeValues {
    private val joins = listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)
    private val caps = listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)

    fun joinEquals(join: StrokeJoin, value: Int): Boolean = joins.getOrNull(value) == join

    fun capEquals(cap: StrokeCap, value: Int): Boolean = caps.getOrNull(value) == cap
}
