/*
 * Stores a checkbox call's arguments and, when invoked with a Composer, passes them unchanged to
 * CheckboxImpl along with derived flags.
 */
package app.ui.compose2

import androidx.compose.material3.CheckboxColors
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import app.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class CheckboxLambda(
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val modifier: Modifier,
    private val content: Function2<Composer, Int, Unit>,
    private val checked: Boolean,
    private val colors: CheckboxColors,
    private val border: BorderStroke,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        // Bit 0 is forced on before updateChangedFlags, so a stored changed of 4 goes in as 5 and
        // a stored 5 stays 5.
        val d0 = updateChangedFlags(changed or 1)
        CheckboxImpl(enabled, interactionSource, modifier, content, checked, colors, border, composer, d0)
    }
}
