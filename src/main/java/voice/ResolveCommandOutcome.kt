/*
 * Runs the command handler on a backend response and turns the outcome into a tone, spoken text
 * and, on failure, a vibration. Success plays an ack tone of 120. Failed and SignedOut play a nack
 * tone of 200 and vibrate for 40.
 */
package voice

import android.media.ToneGenerator
import t3.VoiceLog

class ResolveCommandOutcome(private val viewModel: VoiceController, private val response: VoiceResponse) {
    suspend operator fun invoke() {
        val outcome = try {
            viewModel.commandHandler.handle(response)
        } catch (e: Exception) {
            VoiceLog.debug(response.action)
            Failed(viewModel.texts().failureText)
        }
        when (outcome) {
            is Succeeded -> {
                viewModel.audioSessionHolder.playTone(ToneGenerator.TONE_PROP_ACK, 120)
                // A blank success message falls back to the session's success text.
                val msg = outcome.message.ifBlank { viewModel.texts().successText }
                viewModel.speak(msg, false)
            }

            is Failed -> {
                viewModel.audioSessionHolder.playTone(ToneGenerator.TONE_PROP_NACK, 200)
                viewModel.audioSessionHolder.vibrate(40)
                // Failures pass true as speak's second argument, while success passes false.
                viewModel.speak(outcome.message.ifBlank { viewModel.texts().failureText }, true)
            }

            SignedOut -> {
                viewModel.audioSessionHolder.playTone(ToneGenerator.TONE_PROP_NACK, 200)
                viewModel.audioSessionHolder.vibrate(40)
                viewModel.speak(viewModel.texts().signedOutText, true)
            }
        }
    }
}
