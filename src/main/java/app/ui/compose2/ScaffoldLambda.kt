/*
 * Emits a top bar body unless the group can be skipped. It reads the current density, turns the
 * bar height into pixels, builds a clipped modifier that respects insets, and hands these with the
 * stored colors, title and slots to ScaffoldImpl.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.Alignment
import androidx.compose.material3.TopAppBarColors
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.composedWith
import app.ui.draw.clip
import app.ui.insets.InsetsModifierFactory
import app.ui.layout.LayoutLines
import app.ui.platform.LocalDensity
import app.ui.tokens.BarDimens
import kotlin.jvm.internal.Lambda

class ScaffoldLambda(
    private val insets: WindowInsets,
    private val colors: TopAppBarColors,
    private val title: ComposableLambda,
    private val titleStyle: TextStyle,
    private val navigationIcon: Function2<Composer, Int, Unit>,
    private val actions: ComposableLambda,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * This is always false, so the horizontal alignment chosen below is always Alignment.TopStart.
     */
    private val fixed: Boolean = false

    override fun invoke(composer: Composer, p2: Int) {
        // When the low two bits of p2 equal exactly 2 and the composer reports skipping, the whole
        // group is skipped and nothing is emitted.
        if ((p2 and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val density = composer.consume(LocalDensity)
            // Density comes from the composition local, so the pixel height follows the screen.
            // For example, at density 2.0 a height of 64 dp gives 128.0f.
            val height = 0.0f + (density as Density).toPx(BarDimens.height)
            val base = Modifier
            val line = LayoutLines.primary
            // The inset modifier is composed onto the empty base Modifier first, and the combined
            // result is then clipped.
            val clipped = clip(composedWith(base, InsetsModifierFactory(2, insets)))
            val leading = colors.leading
            val horizontal = if (fixed) Alignment.Center else Alignment.TopStart
            ScaffoldImpl(
                clipped,
                height,
                leading,
                colors.center,
                colors.trailing,
                title,
                titleStyle,
                Alignment.Center,
                horizontal,
                navigationIcon,
                actions,
                composer,
                113246208,
                3126
            )
        }
    }
}
