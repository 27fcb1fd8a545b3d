package app.ui.recording

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import a0.c0_2
import resources.VoiceResources
import voice.VoiceController
import voice.VoiceUiState

/** The header's speaker toggle: [ViewModelLambda] of the same index. */
internal fun HeaderAction(voiceSession: VoiceController, index: Int, uiState: VoiceUiState): () -> Unit =
    { ViewModelLambda(voiceSession, index, uiState).invoke() }

/** A button's content: [ButtonLambda] of the same index in this row. */
@Composable
internal fun RowScope.LabelContent(resources: VoiceResources, index: Int) {
    val row = this
    ButtonLambda(resources, index).invoke(object : c0_2, RowScope by row {}, currentComposer, 0)
}
