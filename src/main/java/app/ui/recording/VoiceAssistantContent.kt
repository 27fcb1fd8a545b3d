package app.ui.recording

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.kds.ticket.ScreenComponents
import controls.SubmitTextAction
import keyboard.SendTextAction
import voice.SessionState
import voice.VoiceController
import voice.VoiceUiState
import voicestrings.VoiceResources
import widgets.HeaderIcon

/**
 * This panel shows a header, then a body chosen by the phase, then typed input in every phase
 * except Confirming. It never writes uiState; its controls write hintVisible and transcript.
 */
@Composable
public fun VoiceAssistantContent(
    uiState: VoiceUiState,
    resources: VoiceResources,
    voiceSession: VoiceController,
    onMicTap: () -> Unit,
    hintVisible: MutableState<Boolean>,
    transcript: MutableState<String>
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                resources.title,
                Modifier.weight(1.0f),
                style = MaterialTheme.typography.titleSmall
            )
            IconButton(onClick = HeaderAction(voiceSession, 3, uiState)) {
                HeaderIcon(uiState, 13, resources)
            }
            // The mic button shows the same icon in every phase; onMicTap decides what a tap does.
            IconButton(onClick = onMicTap) {
                IconContent(resources, 0)
            }
        }
        Spacer(Modifier.height(8.dp))
        val phase: SessionState = uiState.phase
        when (phase) {
            SessionState.Listening -> {
                // The rms level drives the indicator, so it redraws with every new uiState while
                // listening.
                ScreenComponents.StateIndicator(uiState.rms)
                Spacer(Modifier.height(6.dp))
                val partial: String = uiState.partial
                // When the partial transcript is empty or only whitespace, the listening hint is
                // shown in its place.
                Text(
                    if (partial.isBlank()) resources.listeningHint else partial,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            SessionState.Processing -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                    Spacer(Modifier.width(10.dp))
                    Text(resources.processingLabel, style = MaterialTheme.typography.bodyMedium)
                }
            }
            SessionState.Confirming -> {
                ScreenComponents.ResultContent(
                    uiState,
                    resources,
                    voiceSession
                )
            }
            SessionState.Speaking, SessionState.Idle, SessionState.Error -> {
                // With no message, nothing is drawn here. isError only changes the text colour.
                uiState.message?.let {
                    Text(
                        it,
                        color = if (uiState.isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
            else -> {
            }
        }
        // While confirming, only ResultContent appears below the header, and the typed-input area
        // is left out.
        if (uiState.phase !== SessionState.Confirming) {
            Spacer(Modifier.height(10.dp))
            if (hintVisible.value) {
                // Typed input replaces the microphone while the text field is shown.
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The field edits the hoisted transcript directly, so its text stays in that
                    // state while the field is hidden.
                    OutlinedTextField(
                        value = transcript.value,
                        onValueChange = { transcript.value = it },
                        modifier = Modifier.weight(1.0f),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                        keyboardActions = KeyboardActions(onSend = SendTextAction(voiceSession, transcript, hintVisible, 16)),
                        singleLine = true
                    )
                    // The keyboard Send key and this button both submit, through separate action
                    // objects given the same state.
                    IconButton(onClick = SubmitTextAction(voiceSession, transcript, hintVisible, 7)) {
                        IconContent(resources, 1)
                    }
                }
            } else {
                // This only reveals the text field. Nothing is sent until a submit action runs.
                TextButton(onClick = { hintVisible.value = true }) {
                    LabelContent(resources, 4)
                }
            }
        }
    }
}
