// Compose UI's Modifier companion (m_2), then (a_2.b, e) and Alignment constants (b_2) under obfuscated names.
package A0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

fun Modifier.e(other: Modifier) = then(other)

object m_2 {
    @JvmField
    val b: Modifier = Modifier
}

object a_2 {
    @JvmStatic
    fun b(modifier: Modifier, element: Modifier) = modifier.then(element)
}

object b_2 {
    @JvmField
    val d0: Alignment.Vertical = Alignment.CenterVertically
    @JvmField
    val f0: Alignment.Horizontal = Alignment.Start
    @JvmField
    val W: Alignment = Alignment.TopStart
}
