// Stand-in names for Compose ui-graphics/ui-text types that TextStylePaint uses under renamed names
package app.paint

import androidx.compose.ui.geometry.Offset

typealias DrawStyle = androidx.compose.ui.graphics.drawscope.DrawStyle
typealias FillStyle = androidx.compose.ui.graphics.drawscope.Fill
typealias StrokeStyle = androidx.compose.ui.graphics.drawscope.Stroke
typealias TextDecoration = androidx.compose.ui.text.style.TextDecoration

object Size {
    // Compose's packed unspecified size (two NaN floats)
    const val Unspecified: Long = 0x7fc000007fc00000L
}

object OffsetUtils {
    fun x(offset: Offset): Float = offset.x

    fun y(offset: Offset): Float = offset.y
}
