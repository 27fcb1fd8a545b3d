// Stand-in names for Compose's VisualTransformation, TransformedText and the identity OffsetMapping
package textinput

typealias TextTransformation = androidx.compose.ui.text.input.VisualTransformation
typealias TransformedText = androidx.compose.ui.text.input.TransformedText

object OffsetMapping {
    @JvmField
    val IDENTITY = androidx.compose.ui.text.input.OffsetMapping.Identity
}
