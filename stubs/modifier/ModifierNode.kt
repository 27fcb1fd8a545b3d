// Stands in for Compose's Modifier.Node: kind bits, the next node in the chain, its coordinator and pointer input.
package modifier

import androidx.compose.ui.input.pointer.PointerEventPass
import input.PointerEventData
import layout.Coordinates

open class ModifierNode {
    @JvmField
    var kindSet = 0
    /** The kind bits of this node and every node after it. */
    @JvmField
    var aggregateChildKindSet = 0
    @JvmField
    var child: ModifierNode? = null
    @JvmField
    var coordinator: Coordinates? = null
    /** The node before this one (obfuscated name). */
    @JvmField
    var a0_3: ModifierNode? = null
    val Y: Int get() = kindSet
    val Z: Int get() = aggregateChildKindSet
    val b0: ModifierNode? get() = child

    open fun onPointerEvent(event: PointerEventData, pass: PointerEventPass) {}
}
