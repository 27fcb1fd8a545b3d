// Compose UI's drawWithContent under an obfuscated name.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

object a_2 {
    @JvmStatic
    fun c(modifier: Modifier, block: (ContentDrawScope) -> Unit) = modifier.drawWithContent { block(this) }
}
