// Compose UI's FirstBaseline under a renamed name.
package app.ui.layout

object LayoutLines {
    val primary = androidx.compose.ui.layout.FirstBaseline
}
