package app.ui.recording

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.kds.ticket.ScreenComponents
import voice.ActionHandler
import voice.VoiceController
import voice.VoiceUiState
import voicestrings.VoiceResources

@Composable
public fun AnimatedVisibilityScope.VoiceStatusContent(
    resources: VoiceResources,
    voiceSession: VoiceController,
    uiStateHolder: State<VoiceUiState>
) {
    // Reading uiStateHolder.value here makes this composable recompose on every UI state change,
    // and it builds a new ActionHandler each time.
    ScreenComponents.InputCard(
        uiStateHolder.value,
        resources,
        voiceSession,
        ActionHandler(voiceSession, 5)
    )
}
