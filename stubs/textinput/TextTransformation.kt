// Stand-in name for Compose's identity OffsetMapping
package textinput

object OffsetMapping {
    @JvmField
    val IDENTITY = androidx.compose.ui.text.input.OffsetMapping.Identity
}
