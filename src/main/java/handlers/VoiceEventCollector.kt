package handlers

import android.content.Context
import intents.AppAction
import kotlinx.coroutines.flow.FlowCollector
import voice.VoiceController

/** Runs each voice event on [session]; kind 4 is the session screen's collector, bound to its [context]. */
class VoiceEventCollector(val context: Context, val kind: Int, val session: VoiceController) : FlowCollector<AppAction> {
    override suspend fun emit(value: AppAction) {
        session.executeCommand(value)
    }
}
