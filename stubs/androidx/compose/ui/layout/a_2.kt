// Compose UI's layoutId under an obfuscated name.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun c(modifier: Modifier, id: Any) = modifier.layoutId(id)
}
