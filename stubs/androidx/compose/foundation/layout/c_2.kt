// Compose foundation-layout's size modifiers under an obfuscated name: fillMaxWidth (a), defaultMinSize, size, width.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()

    @JvmStatic
    fun a(modifier: Modifier, minWidth: Float, minHeight: Float) = modifier.defaultMinSize(minWidth.dp, minHeight.dp)

    @JvmStatic
    fun g(modifier: Modifier, size: Int) = modifier.size(size.dp)

    @JvmStatic
    fun j(modifier: Modifier, width: Int) = modifier.width(width.dp)
}
