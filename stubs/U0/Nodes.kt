// Stand-ins for Compose node internals (obfuscated): tail, semantics and delegating nodes, node helpers.
package U0

import modifier.ModifierNode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.node.a_2

/** The tail node of a chain. */
open class r0_2 : ModifierNode()

interface q0_2 {
    /** Merges descendants. */
    fun g0(): Boolean

    /** Clears the semantics below. */
    fun i0(): Boolean

    /** Applies its semantics to the configuration. */
    fun P(config: a1.i_2)
}

/** A node that delegates to a chain of nodes starting at k0. */
open class m_2 : ModifierNode() {
    @JvmField
    var k0: ModifierNode? = null
}

object f_2 {
    /** Pops the last node of a node stack, null when empty. */
    @JvmStatic
    fun f(stack: q0.f_2?): ModifierNode? {
        if (stack == null || stack.Z == 0) return null
        val node = stack.X[stack.Z - 1] as ModifierNode?
        stack.X[--stack.Z] = null
        return node
    }

    /** The node's owner. */
    @JvmStatic
    fun A(node: a_2): Any = checkNotNull(node.owner) { "LayoutNode should be attached to an owner" }

    /** The value of a composition local seen from a node. */
    @JvmStatic
    fun p(node: W.K_2, local: Any?): Any? = node.compositionLocals()[local]
}

/** Measure-pass delegate: its layout node and coordinator. */
class Q_2(@JvmField val a: a_2, private val coordinator: NodeCoordinator) {
    fun a() = coordinator
}

/** A node coordinator: a placeable with its lookahead delegate and that delegate's placement scope. */
open class NodeCoordinator : S0.U_2() {
    @JvmField
    var g0: NodeCoordinator? = null
    @JvmField
    var d0: S0.T_2? = null
}

/** A measure result: layer block, position and z-index. */
class O_2(@JvmField val w0: Any?, @JvmField val x0: Long, @JvmField val y0: Float)

/** A node that draws its modifiers onto a canvas. */
fun interface d0_2 {
    fun C0(canvas: Canvas)
}
