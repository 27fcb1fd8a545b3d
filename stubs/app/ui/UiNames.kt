// Compose UI's IntOffset, roundToInt and Modifier.composed under renamed names.
@file:Suppress("UNCHECKED_CAST")

package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlin.math.roundToInt

typealias IntOffset = androidx.compose.ui.unit.IntOffset

object Dimens {
    fun toPixels(value: Float): Int = value.roundToInt()
}

/** Modifier.composed with a lowered factory (Modifier, Composer, changed) -> Modifier. */
fun composedWith(modifier: Modifier, factory: Function3<Modifier, Composer, Int, Modifier>): Modifier =
    modifier.composed(factory = factory as @Composable Modifier.() -> Modifier)
