/*
 * Holds every argument of a button call so it can be run again later with a new Composer. When
 * invoked, it sets the lowest bit of the stored flags, passes them through updateChangedFlags and
 * chooses one of two button renderers by kind.
 */
package app.ui.compose2

import androidx.compose.ui.graphics.Shape
import androidx.compose.material3.ButtonColors
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ButtonLambda(
    private val content: ComposableLambda,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val leading: Function2<Composer, Int, Unit>,
    private val trailing: Function2<Composer, Int, Unit>,
    private val enabled: Boolean,
    private val colors: ButtonColors,
    private val shape: Shape,
    private val border: BorderStroke,
    private val changed: Int,
    private val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        // A kind of 0 selects ButtonImpl. Every other value, not only 1, selects
        // ButtonOutlinedImpl.
        when (kind) {
            0 -> {
                // Both branches derive the flags the same way, so for changed 6 each one passes 7
                // to updateChangedFlags.
                val d0 = updateChangedFlags(changed or 1)
                ButtonImpl(content, onClick, modifier, leading, trailing, enabled, colors, shape, border, composer, d0)
            }
            else -> {
                val d0 = updateChangedFlags(changed or 1)
                ButtonOutlinedImpl(content, onClick, modifier, leading, trailing, enabled, colors, shape, border, composer, d0)
            }
        }
    }
}
