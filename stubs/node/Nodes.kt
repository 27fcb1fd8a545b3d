// Stands in for Compose node internals: layout states, delegating and position-aware nodes, node helpers and the depth-ordered node set.
package node

import androidx.compose.ui.node.a_2
import collection.ObjectVector
import layout.Coordinates
import modifier.ModifierNode
import java.util.TreeSet

enum class LayoutState { Measuring, LayingOut, Idle }

/** A node that hands its work to a chain of delegates. */
open class DelegatingNode : ModifierNode() {
    @JvmField
    var delegate: ModifierNode? = null
}

/** A node told where it is placed after each layout. */
interface PositionAwareNode {
    fun onPositioned(coordinates: Coordinates)
}

object NodeUtils {
    @JvmStatic
    fun requireCoordinator(node: ModifierNode, kind: Int): Coordinates =
        node.coordinator ?: error("Node of kind $kind is not attached to a coordinator")

    @JvmStatic
    fun <T> pop(vector: ObjectVector<T>?): T? =
        if (vector == null || vector.size == 0) null else vector.removeAt(vector.size - 1)
}

/** Layout nodes ordered by depth, parents first; nodes of equal depth by identity. */
class NodeTreeSet : TreeSet<a_2>(Comparator { a, b ->
    if (a.depth != b.depth) a.depth.compareTo(b.depth)
    else System.identityHashCode(a).compareTo(System.identityHashCode(b))
})
