package app.ui.compose2

import app.compose.lambda.ComposableContent
import app.compose.runtime.Composer
import app.compose.runtime.updateChangedFlags
import app.interaction.InteractionState
import app.ui.Modifier
import app.ui.compose.SwitchColors
import kotlin.jvm.internal.Lambda

class SwitchLambda(
    private val enabled: Boolean,
    private val onCheckedChange: () -> Unit,
    private val modifier: Modifier,
    private val thumbSize: Long,
    private val interactionSource: InteractionState,
    private val colors: SwitchColors,
    private val thumbContent: ComposableContent,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Calls SwitchImpl again with the captured values and the new composer; p2 is ignored.
     */
    override fun invoke(composer: Composer, p2: Int) {
        // Bit 0 is forced on in the captured flags on every call, before updateChangedFlags.
        val d0 = updateChangedFlags(changed or 1)
        SwitchImpl(enabled, onCheckedChange, modifier, thumbSize, interactionSource, colors, thumbContent, composer, d0)
    }
}
