package keyboard

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import voice.VoiceController

/** The keyboard's Send key: sends the typed text, empties the field and hides it. */
class SendTextAction(
    private val voiceSession: VoiceController,
    private val transcript: MutableState<String>,
    private val hintVisible: MutableState<Boolean>,
    private val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        voiceSession.submitText(transcript.value)
        transcript.value = ""
        hintVisible.value = false
    }
}
