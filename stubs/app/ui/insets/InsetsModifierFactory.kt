// Compose foundation's windowInsetsPadding as the lowered factory of a composed modifier (renamed, merged by kind).
package app.ui.insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class InsetsModifierFactory(private val kind: Int, private val insets: WindowInsets) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier.windowInsetsPadding(insets)
}
