// Stand-ins for Compose UI's popup internals (obfuscated): the popup layout (n_2) whose position can be
// calculated once its content is measured, the callback recording the content size (e_2), the popup's
// semantics (c_2.Z) and its measure policy stacking the children at the top start (h_2.a).
package s1

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.unit.IntSize

open class n_2 {
    var contentSize by mutableStateOf<IntSize?>(null)
    val canCalculatePosition get() = contentSize != null
}

class e_2(private val popup: n_2, private val kind: Int) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        popup.contentSize = coordinates.size
    }
}

object c_2 {
    @JvmField
    val Z: SemanticsPropertyReceiver.() -> Unit = { popup() }
}

object h_2 {
    @JvmField
    val a = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        layout(placeables.maxOfOrNull { it.width } ?: constraints.minWidth, placeables.maxOfOrNull { it.height } ?: constraints.minHeight) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}
