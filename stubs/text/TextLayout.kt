// Stand-in for the layout result part (input.text) that Compose's selection reads
package text

import androidx.compose.ui.text.AnnotatedString

class TextLayout(val input: Input) {
    class Input(val text: AnnotatedString)
}
