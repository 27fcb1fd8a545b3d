package widgets

import androidx.compose.runtime.Composable
import app.ui.ComposeLambdaDispatcher
import voice.VoiceUiState
import voicestrings.VoiceResources

/** The header's speaker icon: [ComposeLambdaDispatcher] of the given kind (13: volume up or off). */
@Suppress("UNCHECKED_CAST")
@Composable
fun HeaderIcon(uiState: VoiceUiState, kind: Int, resources: VoiceResources) =
    (ComposeLambdaDispatcher(uiState, kind, resources) as @Composable () -> Unit)()
