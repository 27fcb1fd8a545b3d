/*
 * Holds one snapshot of the voice panel; the controller replaces it with copies.
 */
package voice

/** What the voice-assistant panel shows. */
data class VoiceUiState(
    val phase: SessionState = SessionState.Idle,
    val rms: Float = 0f,
    val partial: String = "",
    val message: String? = null,
    val isError: Boolean = false,
    val command: VoiceCommand? = null,
    val needMicPermission: Boolean? = null,
    val speakerEnabled: Boolean = true,
) {
    /**
     * Another name for speakerEnabled.
     */
    val soundOn get() = speakerEnabled
}
