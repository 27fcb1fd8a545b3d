/*
 * Maps an integer id to a VoiceController call. Id 0 releases audio focus, and id 3 re-runs the
 * command held in the UI state. Every other id stops speech and resets.
 */
package voice

// Runs one of the assistant's UI callbacks, selected by its id.
class ActionHandler(val viewModel: VoiceController, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> viewModel.audioFocusHolder.releaseAudioFocus()
            1 -> viewModel.stopSpeakingAndReset()
            2 -> viewModel.stopSpeakingAndReset()
            3 -> {
                val command = viewModel.uiState.value.command
                // Id 3 does nothing when the UI state holds no command.
                if (command != null) {
                    viewModel.processCommand(command)
                }
            }
            4 -> viewModel.stopSpeakingAndReset()
            else -> viewModel.stopSpeakingAndReset()
        }
    }
}
