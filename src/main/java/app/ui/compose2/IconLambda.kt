/*
 * Stores a top app bar call's arguments, namely the title, its style, the navigation icon, the
 * actions, the insets and the colors. It passes them to IconImpl each time it is invoked with a
 * Composer.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBarColors
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class IconLambda(
    private val modifier: Modifier,
    private val title: ComposableLambda,
    private val titleStyle: TextStyle,
    private val navigationIcon: Function2<Composer, Int, Unit>,
    private val actions: Function3<Any?, Composer, Int, Unit>,
    private val insets: WindowInsets,
    private val colors: TopAppBarColors,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        // Bit 0 of the stored flags is set before updateChangedFlags, so changed 0 becomes 1 and
        // changed 1 stays 1.
        val d0 = updateChangedFlags(changed or 1)
        IconImpl(modifier, title, titleStyle, navigationIcon, actions, insets, colors, composer, d0)
    }
}
