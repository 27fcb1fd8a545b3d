// Compose foundation-layout's padding and width functions under an obfuscated name; dp values are plain floats,
// a set bit of mask leaves that padding at 0.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

object b_2 {
    @JvmStatic
    fun a(padding: PaddingValues, direction: LayoutDirection) = padding.calculateEndPadding(direction).value

    @JvmStatic
    fun b(padding: PaddingValues, direction: LayoutDirection) = padding.calculateStartPadding(direction).value

    @JvmStatic
    fun d(modifier: Modifier, padding: PaddingValues) = modifier.padding(padding)

    @JvmStatic
    fun g(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int) =
        modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)

    @JvmStatic
    fun i(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) = modifier.padding(
        if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
        if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp,
    )

    @JvmStatic
    fun j(modifier: Modifier, size: IntrinsicSize) = modifier.width(size)
}
