package app.ui.recording

import a0.c0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import voicestrings.VoiceResources

/** A button's content: [ButtonLambda] of the same index in this row. */
@Composable
internal fun RowScope.LabelContent(resources: VoiceResources, index: Int) {
    val row = this
    ButtonLambda(resources, index).invoke(object : c0_2, RowScope by row {}, currentComposer, 0)
}
