// Material3's Button, OutlinedButton, Checkbox, the small top app bar (its Surface and its bar layout), Slider and
// Switch in lowered call shape under renamed names, with their colour types.
@file:Suppress("UNCHECKED_CAST")

package app.ui.compose2

import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.ButtonColors
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import o0.lowered

val TopAppBarColors.leading get() = navigationIconContentColor
val TopAppBarColors.center get() = titleContentColor
val TopAppBarColors.trailing get() = actionIconContentColor

fun Density.toPx(value: Dp): Float = value.toPx()

/** A slot with no parameters; a RowScope slot is invoked directly, as Kotlin's cast checks count ComposableLambda's arity as 2. */
private fun slot(content: Any) = content as @Composable () -> Unit

@Composable
private fun ButtonRow(scope: RowScope, leading: Any, content: ComposableLambda, trailing: Any) {
    slot(leading)()
    content.invoke(scope, currentComposer, 0)
    slot(trailing)()
}

/** Button with the label between a leading and a trailing slot. */
fun ButtonImpl(content: ComposableLambda, onClick: () -> Unit, modifier: Modifier, leading: Function2<Composer, Int, Unit>,
               trailing: Function2<Composer, Int, Unit>, enabled: Boolean, colors: ButtonColors, shape: Shape, border: BorderStroke,
               composer: Composer, changed: Int) = lowered(composer) {
    // The changed arguments of these functions are never read, so none of these calls skips when
    // its inputs are unchanged, as lowered Material calls do.
    Button(onClick, modifier, enabled, shape, colors, border = border) { ButtonRow(this, leading, content, trailing) }
}

fun ButtonOutlinedImpl(content: ComposableLambda, onClick: () -> Unit, modifier: Modifier, leading: Function2<Composer, Int, Unit>,
                       trailing: Function2<Composer, Int, Unit>, enabled: Boolean, colors: ButtonColors, shape: Shape, border: BorderStroke,
                       composer: Composer, changed: Int) = lowered(composer) {
    OutlinedButton(onClick, modifier, enabled, shape, colors, border = border) { ButtonRow(this, leading, content, trailing) }
}

/** A read-only checkbox followed by its label, framed by [border]. */
fun CheckboxImpl(enabled: Boolean, interactionSource: MutableInteractionSource, modifier: Modifier, label: Function2<Composer, Int, Unit>,
                 checked: Boolean, colors: CheckboxColors, border: BorderStroke, composer: Composer, changed: Int) = lowered(composer) {
    Row(modifier.border(border, RoundedCornerShape(4.dp)), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked, null, enabled = enabled, colors = colors, interactionSource = interactionSource)
        slot(label)()
    }
}

/** The small top app bar: a Surface in the container colour holding the bar body (ScaffoldLambda). */
fun IconImpl(modifier: Modifier, title: ComposableLambda, titleStyle: TextStyle, navigationIcon: Function2<Composer, Int, Unit>,
             actions: Function3<Any?, Composer, Int, Unit>, insets: WindowInsets, colors: TopAppBarColors, composer: Composer, changed: Int) =
    lowered(composer) {
        val actionsRow = @Composable { Row(verticalAlignment = Alignment.CenterVertically) { actions.invoke(this, currentComposer, 0) } }
        Surface(modifier, color = colors.containerColor) {
            slot(ScaffoldLambda(insets, colors, title, titleStyle, navigationIcon, actionsRow as ComposableLambda))()
        }
    }

/** The top app bar's body: navigation icon, title and actions in one row of [heightPx], each in its colour. */
fun ScaffoldImpl(modifier: Modifier, heightPx: Float, navigationColor: Color, titleColor: Color, actionsColor: Color, title: ComposableLambda,
                 titleStyle: TextStyle, titleVertical: Alignment, titleHorizontal: Alignment, navigationIcon: Function2<Composer, Int, Unit>,
                 actions: ComposableLambda, composer: Composer, changed: Int, changed1: Int) = lowered(composer) {
    val height = with(LocalDensity.current) { heightPx.toDp() }
    Row(modifier.fillMaxWidth().height(height), verticalAlignment = Alignment.CenterVertically) {
        CompositionLocalProvider(LocalContentColor provides navigationColor) { slot(navigationIcon)() }
        // Only BiasAlignment values are accepted here; any other Alignment throws
        // ClassCastException, while Material3's bar layout takes any horizontal and vertical
        // alignment.
        val align = BiasAlignment((titleHorizontal as BiasAlignment).horizontalBias, (titleVertical as BiasAlignment).verticalBias)
        Box(Modifier.weight(1f).padding(horizontal = 16.dp), contentAlignment = align) {
            ProvideTextStyle(titleStyle.copy(color = titleColor)) { slot(title)() }
        }
        CompositionLocalProvider(LocalContentColor provides actionsColor) { slot(actions)() }
    }
}

/** A slider over [state] of [width] x [height] dp, framed by [border] with corner [radius]; [thumb] draws the thumb. */
fun SliderImpl(enabled: Boolean, readOnly: Boolean, colors: CheckboxColors, state: MutableFloatState, thumb: Function2<Composer, Int, Unit>,
               border: BorderStroke, interactionSource: MutableInteractionSource, width: Float, height: Float, radius: Float,
               composer: Composer, changed: Int, changed1: Int) = lowered(composer) {
    // The readOnly flag is not part of Material3's Slider: here drags are still reported, but the
    // state keeps its value, and the colours come from the checkbox colours.
    Slider(
        state.floatValue, { if (!readOnly) state.floatValue = it },
        Modifier.size(width.dp, height.dp).border(border, RoundedCornerShape(radius.dp)), enabled,
        colors = SliderDefaults.colors(thumbColor = colors.checkedBoxColor, activeTrackColor = colors.checkedBoxColor,
            inactiveTrackColor = colors.uncheckedBorderColor),
        interactionSource = interactionSource, thumb = { slot(thumb)() },
    )
}

/** A switch showing [checked]; a tap calls [onToggle]; the thumb content is drawn in [thumbColor] (packed). */
fun SwitchImpl(checked: Boolean, onToggle: () -> Unit, modifier: Modifier, thumbColor: Long, interactionSource: MutableInteractionSource,
               colors: SwitchColors, thumbContent: ComposableLambda, composer: Composer, changed: Int) = lowered(composer) {
    // The new checked value that Switch reports is dropped and onToggle is called without it,
    // unlike Material3's Switch, whose onCheckedChange receives that value.
    Switch(checked, { onToggle() }, modifier, thumbContent = {
        CompositionLocalProvider(LocalContentColor provides Color(thumbColor.toULong())) { slot(thumbContent)() }
    }, colors = colors, interactionSource = interactionSource)
}
