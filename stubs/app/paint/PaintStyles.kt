// Stand-in names for the Compose ui-graphics values that TextStylePaint reads: the packed unspecified Size and an Offset's x and y
package app.paint

import androidx.compose.ui.geometry.Offset

object Size {
    // Compose's packed unspecified size (two NaN floats)
    const val Unspecified: Long = 0x7fc000007fc00000L
}

object OffsetUtils {
    fun x(offset: Offset): Float = offset.x

    fun y(offset: Offset): Float = offset.y
}
