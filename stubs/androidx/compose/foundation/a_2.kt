// Compose foundation's clickable under an obfuscated name.
package androidx.compose.foundation

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun d(modifier: Modifier, onClick: () -> Unit) = modifier.clickable(onClick = onClick)
}
