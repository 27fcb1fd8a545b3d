/*
 * Checks PlacementLambda's placement of a placeable with W 40 and a0 (3, 2) across layout
 * directions, scope widths and its second argument. The placeable's final layer is checked as
 * well.
 */
package app.lambdas

import androidx.compose.ui.unit.LayoutDirection
import app.kds.ticket.I3_2
import org.junit.Assert.assertEquals
import org.junit.Test

class PlacementLambdaTest {
    /**
     * The scope reports the direction through a() and the width through b().
     */
    private fun scope(direction: LayoutDirection, width: Int) = object : S0.T_2() {
        override fun a() = direction
        override fun b() = width
    }

    @Test
    fun placesRelativeMirroringForRightToLeft() {
        val placeable = S0.U_2().apply { W = 40; a0 = I3_2.a(3, 2) }
        // Right-to-left in width 100 with W 40 moves x from 3 to 63, and y stays 2.
        PlacementLambda(placeable, 5).invoke(scope(LayoutDirection.Rtl, 100))
        assertEquals(I3_2.a(63, 2), placeable.position)
        // Left-to-right gives (3, 2) again, so each call places from a0 rather than from the last
        // position.
        PlacementLambda(placeable, 5).invoke(scope(LayoutDirection.Ltr, 100))
        assertEquals(I3_2.a(3, 2), placeable.position)
        // Width 0 leaves x at 3, and so does a second argument of 0 in the next call. A value of 2
        // mirrors like 5.
        PlacementLambda(placeable, 5).invoke(scope(LayoutDirection.Rtl, 0))
        assertEquals(I3_2.a(3, 2), placeable.position)
        PlacementLambda(placeable, 0).invoke(scope(LayoutDirection.Rtl, 100))
        assertEquals(I3_2.a(3, 2), placeable.position)
        PlacementLambda(placeable, 2).invoke(scope(LayoutDirection.Rtl, 100))
        assertEquals(I3_2.a(63, 2), placeable.position)
        assertEquals(S0.V_2.X, placeable.layer)
    }
}
