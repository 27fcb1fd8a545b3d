package app.ui.compose2

import app.compose.lambda.ComposableContent
import app.compose.runtime.Composer
import app.compose.runtime.updateChangedFlags
import app.ui.Modifier
import app.ui.compose.ScaffoldColors
import app.ui.layout.ScaffoldState
import kotlin.jvm.internal.Lambda

class IconLambda(
    private val modifier: Modifier,
    private val title: ComposableContent,
    private val titleStyle: ScaffoldColors,
    private val navigationIcon: Function2<Composer, Int, Unit>,
    private val actions: Function3<Any?, Composer, Int, Unit>,
    private val insets: ScaffoldState,
    private val colors: ScaffoldInsets,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        // Bit 0 of the captured flags is always set before updateChangedFlags, and the incoming p2
        // is never read.
        val d0 = updateChangedFlags(changed or 1)
        // Every argument but the composer is the one captured at construction.
        IconImpl(modifier, title, titleStyle, navigationIcon, actions, insets, colors, composer, d0)
    }
}
