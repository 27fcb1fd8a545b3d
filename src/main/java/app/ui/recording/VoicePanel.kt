/*
 * Draws the assistant as a full-width card with rounded top corners, holding VoiceAssistantContent
 * above a close button. The panel collects the session's UI state and owns the hint flag and
 * transcript that it passes down. Mic taps go through MicTapHandler, which gets the session,
 * context, launcher and collected state.
 */
package app.ui.recording

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import voice.ActionHandler
import voice.VoiceController
import voicestrings.VoiceResources

/** The assistant's card over the board: [VoiceAssistantContent]; a mic tap without the permission asks for it. */
@Composable
fun VoicePanel(session: VoiceController, resources: VoiceResources, permissionLauncher: ManagedActivityResultLauncher<String, Boolean>) {
    // collectAsState recomposes the card on each new session state.
    val uiState = session.uiStateFlow.collectAsState()
    val context = LocalContext.current
    // These are remembered so the hint flag and typed transcript survive recomposition; they start
    // hidden and empty.
    val hintVisible = remember { mutableStateOf(false) }
    val transcript = remember { mutableStateOf("") }
    Surface(Modifier.fillMaxWidth(), RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp), tonalElevation = 3.dp, shadowElevation = 8.dp) {
        Column {
            VoiceAssistantContent(uiState.value, resources, session, MicTapHandler(session, context, permissionLauncher, uiState), hintVisible, transcript)
            // Closing resets the session, which hides the card and brings back the board's mic button.
            TextButton(ActionHandler(session, 5), Modifier.padding(horizontal = 8.dp)) { Text(resources.close) }
        }
    }
}
