/*
 * Stores a switch call's arguments, including its Long thumb size and thumb content. It runs
 * SwitchImpl with them each time it is invoked with a Composer.
 */
package app.ui.compose2

import androidx.compose.material3.SwitchColors
import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class SwitchLambda(
    private val enabled: Boolean,
    private val onCheckedChange: () -> Unit,
    private val modifier: Modifier,
    private val thumbSize: Long,
    private val interactionSource: MutableInteractionSource,
    private val colors: SwitchColors,
    private val thumbContent: ComposableLambda,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        // Bit 0 is forced on before updateChangedFlags, so a stored changed of 8 is passed on as
        // 9, while 9 stays 9.
        val d0 = updateChangedFlags(changed or 1)
        SwitchImpl(enabled, onCheckedChange, modifier, thumbSize, interactionSource, colors, thumbContent, composer, d0)
    }
}
