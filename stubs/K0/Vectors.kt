// Compose UI's vector graphics under obfuscated names: ImageVector (e_2), a 24dp material icon builder with addPath
// (d_2), path nodes (m_2, l_2, q_2, p_2, s_2, k, n_2, j_2, i_2.b) and a PathBuilder collecting nodes in W (f_2).
package K0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias e_2 = ImageVector
typealias m_2 = PathNode.MoveTo
typealias l_2 = PathNode.LineTo
typealias q_2 = PathNode.RelativeLineTo
typealias p_2 = PathNode.RelativeHorizontalTo
typealias s_2 = PathNode.RelativeVerticalTo
typealias k = PathNode.HorizontalTo
typealias n_2 = PathNode.ReflectiveCurveTo
typealias j_2 = PathNode.CurveTo

object i_2 {
    @JvmField
    val b: PathNode = PathNode.Close
}

class d_2(name: String, autoMirror: Boolean) {
    private val builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = autoMirror)

    fun b() = builder.build()

    companion object {
        @JvmStatic
        fun a(icon: d_2, nodes: List<PathNode>, fill: Brush) {
            icon.builder.addPath(nodes, fill = fill)
        }
    }
}

class f_2(capacity: Int) {
    @JvmField
    val W = ArrayList<PathNode>(capacity)

    fun k(x: Float, y: Float) = W.add(PathNode.MoveTo(x, y))
    fun i(x: Float, y: Float) = W.add(PathNode.LineTo(x, y))
    fun j(dx: Float, dy: Float) = W.add(PathNode.RelativeLineTo(dx, dy))
    fun h(dx: Float) = W.add(PathNode.RelativeHorizontalTo(dx))
    fun o(dy: Float) = W.add(PathNode.RelativeVerticalTo(dy))
    fun e(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        W.add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))
    fun l(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = W.add(PathNode.RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2))
    fun c() = W.add(PathNode.Close)
}
