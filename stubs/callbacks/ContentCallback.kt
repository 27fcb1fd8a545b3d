// Stand-in for the measure policy of Compose foundation's LazyLayout (LazyLayoutMeasureScope.(Constraints) -> MeasureResult).
package callbacks

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import lazylist.ItemMeasureScope

fun interface ContentCallback {
    fun measure(scope: ItemMeasureScope, constraints: Constraints): MeasureResult
}
