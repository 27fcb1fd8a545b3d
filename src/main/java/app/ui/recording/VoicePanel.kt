package app.ui.recording

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import voice.VoiceController
import voicestrings.VoiceResources

/** The assistant's card over the board: [VoiceAssistantContent]; a mic tap without the permission asks for it. */
@Composable
fun VoicePanel(session: VoiceController, resources: VoiceResources, permissionLauncher: ManagedActivityResultLauncher<String, Boolean>) {
    val uiState = session.uiStateFlow.collectAsState()
    val context = LocalContext.current
    val hintVisible = remember { mutableStateOf(false) }
    val transcript = remember { mutableStateOf("") }
    Surface(Modifier.fillMaxWidth(), RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp), tonalElevation = 3.dp, shadowElevation = 8.dp) {
        VoiceAssistantContent(uiState.value, resources, session, MicTapHandler(session, context, permissionLauncher, uiState), hintVisible, transcript)
    }
}
