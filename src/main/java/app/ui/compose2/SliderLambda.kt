/*
 * Stores a slider call, including its float state, width, height and radius. When invoked with a
 * Composer, it runs SliderImpl again with two flag words.
 */
package app.ui.compose2

import androidx.compose.material3.CheckboxColors
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.Composer
import app.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class SliderLambda(
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val colors: CheckboxColors,
    private val state: MutableFloatState,
    private val content: Function2<Composer, Int, Unit>,
    private val border: BorderStroke,
    private val interactionSource: MutableInteractionSource,
    private val width: Float,
    private val height: Float,
    private val radius: Float,
    private val changed: Int,
    private val changedSecond: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        // Only the first flag word gets bit 0 forced on, and the second is passed through as
        // stored. For example, changed 2 and changedSecond 2 reach updateChangedFlags as 3 and 2.
        val d0 = updateChangedFlags(changed or 1)
        val d1 = updateChangedFlags(changedSecond)
        SliderImpl(enabled, readOnly, colors, state, content, border, interactionSource, width, height, radius, composer, d0, d1)
    }
}
