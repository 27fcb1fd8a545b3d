package controls

import androidx.compose.runtime.MutableState
import keyboard.SendTextAction
import voice.VoiceController

/** The send button beside the text field: the same as the keyboard's Send key. */
class SubmitTextAction(
    voiceSession: VoiceController,
    transcript: MutableState<String>,
    hintVisible: MutableState<Boolean>,
    kind: Int,
) : () -> Unit {
    private val send = SendTextAction(voiceSession, transcript, hintVisible, kind)

    override fun invoke() = send.invoke(object : androidx.compose.foundation.text.KeyboardActionScope {
        override fun defaultKeyboardAction(imeAction: androidx.compose.ui.text.input.ImeAction) {}
    })
}
