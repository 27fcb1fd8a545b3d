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
    private val content: ComposableContent,
    private val colors: ScaffoldColors,
    private val tint: Function2<Composer, Int, Unit>,
    private val trailingContent: Function3<Any?, Composer, Int, Unit>,
    private val scaffoldState: ScaffoldState,
    private val scaffoldInsets: ScaffoldInsets,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 of the captured flags is always set before updateChangedFlags, and the incoming p2
        // is never read.
        val d0 = updateChangedFlags(changed or 1)
        // Every argument but the composer is the one captured at construction.
        IconImpl(modifier, content, colors, tint, trailingContent, scaffoldState, scaffoldInsets, p1, d0)
    }
}
