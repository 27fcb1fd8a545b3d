/*
 * Runs one of five recording-screen actions, chosen by index. Each action casts viewModel and
 * argument to the types it needs, so a mismatched pair throws ClassCastException when invoked.
 */
package app.ui.recording

import okhttp3.internal.closeQuietly
import android.Manifest
import androidx.core.content.ContextCompat
import java.net.Socket
import android.content.Context
import android.content.pm.PackageManager

import java.io.Closeable

import kotlin.jvm.internal.Ref

import voice.CandidateItem
import voice.LocationCandidate
import voice.SessionState
import voice.VoiceController
import voice.VoiceUiState

/** Actions of the recording screen; [index] selects which one runs. */
class ViewModelLambda(val viewModel: Any?, val index: Int, val argument: Any?) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke() {
        when (index) {
            0 -> {
                // Picks the candidate whose itemId matches. It returns with no change when there
                // is no command or no match. It keeps the old categoryName when the candidate has
                // none, and it clears candidates.
                val itemId = (argument as CandidateItem).itemId; val command = (viewModel as VoiceController).uiState.value.command ?: return; val selected = command.candidates?.firstOrNull { it.itemId == itemId } ?: return; viewModel.updateCommand(command.copy(itemId = selected.itemId, itemName = selected.itemName, categoryName = selected.categoryName ?: command.categoryName, candidates = null))
            }
            1 -> {
                // Matches locations the same way and clears the list once a location is chosen.
                val locationId = (argument as LocationCandidate).locationId; val command = (viewModel as VoiceController).uiState.value.command ?: return; val selected = command.locations?.firstOrNull { it.locationId == locationId } ?: return; viewModel.updateCommand(command.copy(locations = null, locationId = selected.locationId, locationName = selected.locationName))
            }
            2 -> {
                // Stops listening when already listening. Otherwise it starts only if RECORD_AUDIO
                // is granted; without the permission nothing happens.
                if ((viewModel as VoiceController).uiStateFlow.value.phase == SessionState.Listening) viewModel.stopListening() else {
                    val context: Context = (argument as Context)
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) viewModel.startListening()
                }
            }
            3 -> {
                // Flips the flag taken from the passed state, not the controller's current state.
                // Turning the speaker off also stops it, and then the new value is copied into
                // uiState.
                val enabled = !(argument as VoiceUiState).speakerEnabled; (viewModel as VoiceController).speaker.enabled = enabled; if (!enabled) viewModel.speaker.stop(); viewModel.uiState.value = viewModel.uiState.value.copy(speakerEnabled = enabled)
            }
            else -> {
                ((viewModel as Ref.ObjectRef<*>).element as Closeable).closeQuietly(); ((argument as Ref.ObjectRef<*>).element as Socket?)?.closeQuietly()
            }
        }
    }
}
