// Stand-in for Compose's Placeable.PlacementScope (obfuscated): place, placeRelative and their layer forms.
package S0

import androidx.compose.ui.unit.LayoutDirection
import app.kds.ticket.I3_2

abstract class T_2 {
    /** The parent's layout direction. */
    abstract fun a(): LayoutDirection

    /** The parent's width. */
    abstract fun b(): Int

    fun i(placeable: U_2, x: Int, y: Int, layer: Any?) = j(placeable, I3_2.a(x, y), 0f, layer)

    private fun mirror(placeable: U_2, x: Int) =
        if (a() != LayoutDirection.Ltr && b() != 0) b() - placeable.W - x else x

    companion object {
        @JvmStatic
        fun d(placeable: U_2, position: Long, zIndex: Float) = j(placeable, position, zIndex, null)

        @JvmStatic
        fun j(placeable: U_2, position: Long, zIndex: Float, layer: Any?) {
            val offset = placeable.a0
            placeable.e0(I3_2.a((position shr 32).toInt() + (offset shr 32).toInt(), position.toInt() + offset.toInt()), zIndex, layer)
        }

        @JvmStatic
        fun f(scope: T_2, placeable: U_2, x: Int, y: Int) = d(placeable, I3_2.a(x, y), 0f)

        @JvmStatic
        fun g(scope: T_2, placeable: U_2, x: Int, y: Int) = d(placeable, I3_2.a(scope.mirror(placeable, x), y), 0f)

        @JvmStatic
        fun c(scope: T_2, placeable: U_2, x: Int, y: Int) =
            j(placeable, I3_2.a(scope.mirror(placeable, x), y), 0f, V_2.X)
    }
}
