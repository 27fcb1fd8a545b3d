package app.ui.recording

import voice.VoiceController
import voice.VoiceUiState

/** The header's speaker toggle: [ViewModelLambda] of the same index. */
internal fun HeaderAction(voiceSession: VoiceController, index: Int, uiState: VoiceUiState): () -> Unit =
    { ViewModelLambda(voiceSession, index, uiState).invoke() }
