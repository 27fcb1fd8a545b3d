// Material3 pieces under obfuscated names, in lowered call shape (colors as packed Long, dp as Float): ButtonDefaults
// sizes (m_2), menu paddings and content (m0_2), TopAppBar (k), Switch (y_2), Icon (e0_2), ColorScheme's primary (b).
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package m0

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenuContent
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Switch
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.vector.ImageVector
import o0.lowered

val ColorScheme.b: Long get() = primary.value.toLong()

object m_2 {
    @JvmField
    val c = 58f
    @JvmField
    val d = 40f
}

object m0_2 {
    @JvmField
    val b = 12f
    @JvmField
    val c = 8f

    /** DropdownMenuContent: the menu surface, scaled and faded by the expanded state, over a scrolling column. */
    @JvmStatic
    fun a(expanded: MutableTransitionState<Boolean>, transformOrigin: MutableState<*>, scroll: ScrollState, modifier: Modifier,
          content: Any, composer: Composer, changed: Int) = lowered(composer) {
        DropdownMenuContent(modifier, expanded, transformOrigin as MutableState<TransformOrigin>, scroll, MenuDefaults.shape,
            MenuDefaults.containerColor, MenuDefaults.TonalElevation, MenuDefaults.ShadowElevation, null) { (content as @Composable () -> Unit)() }
    }
}

object z0_2 {
    @JvmField
    val a = Unit
}

object k {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun b(title: Any, modifier: Modifier?, navigationIcon: Any, actions: Any?, colors: Any?, scroll: Any?, composer: Composer, changed: Int) =
        lowered(composer) {
            TopAppBar(title as @Composable () -> Unit, modifier ?: Modifier, navigationIcon as @Composable () -> Unit)
        }
}

object y_2 {
    @JvmStatic
    fun a(checked: Boolean, onCheckedChange: Function1<Any?, Any?>, modifier: Modifier?, flag: Boolean, colors: Any?,
          interaction: Any?, composer: Composer, changed: Int) = lowered(composer) { Switch(checked, { onCheckedChange(it) }, modifier ?: Modifier) }
}

object e0_2 {
    /** Icon; bit 2 of mask leaves the modifier default, bit 3 the tint (the local content colour). */
    @JvmStatic
    fun a(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, mask: Int) =
        lowered(composer) {
            Icon(icon, description, modifier ?: Modifier, if (mask and 8 != 0) LocalContentColor.current else Color(tint.toULong()))
        }
}
