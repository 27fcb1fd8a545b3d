// Stand-in for Compose's AnnotatedString and the layout result part (input.text) that selection reads
package text

typealias StyledText = androidx.compose.ui.text.AnnotatedString

class TextLayout(val input: Input) {
    class Input(val text: StyledText)
}
