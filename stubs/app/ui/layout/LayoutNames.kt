// Compose UI's Shape, Alignment, WindowInsets and FirstBaseline under renamed names.
package app.ui.layout

typealias Shape = androidx.compose.ui.graphics.Shape
typealias Alignment = androidx.compose.ui.Alignment
typealias ScaffoldState = androidx.compose.foundation.layout.WindowInsets

object LayoutLines {
    val primary = androidx.compose.ui.layout.FirstBaseline
}
