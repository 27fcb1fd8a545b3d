/*
 * Wraps a call to ScreenComponents.RecordButton so that Compose can run it again with the same
 * state, resources and controller. The changed value is passed through q_2.P with its lowest bit
 * set.
 */
package app.ui.recording

import androidx.compose.runtime.Composer
import app.kds.ticket.ScreenComponents

import o0.q_2

import voicestrings.VoiceResources

import voice.VoiceController
import voice.VoiceUiState

/** Calls [ScreenComponents.RecordButton] again with the captured arguments. */
class RecordButtonLambda(val uiState: VoiceUiState, val resources: VoiceResources, val viewModel: VoiceController, val changed: Int, val index: Int) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, integer: Int) {
        when (index) {
            // Both branches make the same call, so index does not change the outcome, and the
            // integer argument is ignored.
            0 -> ScreenComponents.RecordButton(uiState, resources, viewModel, composer, q_2.P(changed or 1))
            else -> ScreenComponents.RecordButton(uiState, resources, viewModel, composer, q_2.P(changed or 1))
        }
    }
}
