// Stand-ins for Compose's accessibility delegate and its scroll bookkeeping (obfuscated).
package V0

import android.graphics.Rect
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.ui.node.a_2

/** ScrollObservationScope: semantics id, last values, horizontal and vertical ranges. */
class L0_2(@JvmField val W: Int, @JvmField val a0: ScrollRange?, @JvmField val b0: ScrollRange?) {
    @JvmField
    var Y: Float? = null
    @JvmField
    var Z: Float? = null
}

class ScrollRange(@JvmField val a: () -> Float)

/** A semantics node with its layout node (c). */
class SemanticsEntry(@JvmField val c: a_2?)

/** A semantics node with its bounds on screen. */
class M0_2(@JvmField val a: SemanticsEntry?, @JvmField val bounds: Rect)

class K_2(@JvmField val Z: View, private val rootId: Int) {
    /** Focused virtual id. */
    @JvmField
    var j0 = Int.MIN_VALUE
    @JvmField
    var k0: AccessibilityNodeInfo? = null
    @JvmField
    val m0 = HashMap<Int, ScrollRange>()
    @JvmField
    val n0 = HashMap<Int, ScrollRange>()
    @JvmField
    val nodes = HashMap<Int, M0_2>()
    /** Layout nodes whose subtree changed, in order. */
    @JvmField
    val changed = ArrayList<a_2>()

    /** Semantics id to virtual id: the root is the host view (-1). */
    fun B(id: Int) = if (id == rootId) -1 else id

    fun o(): Map<Int, M0_2> = nodes

    fun f(node: M0_2) = Rect(node.bounds)

    fun x(node: a_2) {
        changed.add(node)
    }
}
