// Compose foundation-layout under obfuscated names: Arrangement constants (i_2), spacedBy (f_2) and an Arrangement.Horizontal with its spacing and arrange (e_2).
package a0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

object i_2 {
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top
    @JvmField
    val e: Arrangement.HorizontalOrVertical = Arrangement.Center
}

fun f_2(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

class e_2(private val arrangement: Arrangement.Horizontal) {
    /** The spacing in dp. */
    fun a() = arrangement.spacing.value

    fun b(density: Density, total: Int, sizes: IntArray, direction: LayoutDirection, out: IntArray) =
        with(arrangement) { density.arrange(total, sizes, direction, out) }
}
