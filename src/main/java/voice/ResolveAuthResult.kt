package voice

import android.media.ToneGenerator
import t3.f_2

class ResolveAuthResult(private val viewModel: AssistantViewModel, private val request: VoiceResponse) {
    suspend operator fun invoke() {
        // Any handler exception is logged with the action and treated as a failure, so a tone and
        // message still follow.
        val authResult = try {
            viewModel.authHandler.h(request)
        } catch (e: Exception) {
            f_2.b(request.action)
            Failed(viewModel.loadSession().failureText)
        }
        when (authResult) {
            is Succeeded -> {
                viewModel.audioSessionHolder.playTone(ToneGenerator.TONE_PROP_ACK, 120)
                val msg = authResult.message.ifBlank { viewModel.loadSession().successText }
                viewModel.speak(msg, false)
            }

            is Failed -> {
                // Failure and sign-out get a longer NACK tone plus vibration; success gets a short
                // ACK only.
                viewModel.audioSessionHolder.playTone(ToneGenerator.TONE_PROP_NACK, 200)
                viewModel.audioSessionHolder.vibrate(40)
                // A blank message falls back to the session's failure text.
                viewModel.speak(authResult.message.ifBlank { viewModel.loadSession().failureText }, true)
            }

            SignedOut -> {
                viewModel.audioSessionHolder.playTone(ToneGenerator.TONE_PROP_NACK, 200)
                viewModel.audioSessionHolder.vibrate(40)
                viewModel.speak(viewModel.loadSession().signedOutText, true)
            }
        }
    }
}
