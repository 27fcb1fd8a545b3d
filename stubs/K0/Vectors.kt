// Compose UI's vector graphics under obfuscated names: a material icon builder (d_2) and a PathBuilder (f_2).
// The icon builder is 24dp with addPath; the PathBuilder collects its nodes in W.
package K0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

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
