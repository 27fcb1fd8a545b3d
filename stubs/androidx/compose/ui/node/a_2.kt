// Stands in for Compose's LayoutNode (obfuscated a_2): its layout state, modifier chain head, depth and children.
package androidx.compose.ui.node

import collection.ObjectVector
import modifier.ModifierNode
import node.LayoutState

class a_2(@JvmField val depth: Int = 0) {
    /** The layout delegate. */
    @JvmField
    val v0 = Delegate()
    /** Deactivated (kept for reuse, not shown). */
    @JvmField
    var D0 = false
    /** Needs its onPositioned callbacks dispatched. */
    @JvmField
    var C0 = false
    /** The modifier node chain. */
    @JvmField
    val u0 = Chain()
    @JvmField
    var isPlaced = true
    @JvmField
    var owner: Any? = null
    private val children = ObjectVector(arrayOfNulls<a_2>(16))

    fun D(): Boolean = isPlaced

    fun t(): ObjectVector<a_2> = children

    class Delegate {
        @JvmField
        var layoutState = LayoutState.Idle
        @JvmField
        var layoutPending = false
        @JvmField
        var measurePending = false
    }

    class Chain {
        /** The head node. */
        @JvmField
        var f: ModifierNode? = null
        /** The tail node. */
        @JvmField
        var e: ModifierNode? = null
    }
}
