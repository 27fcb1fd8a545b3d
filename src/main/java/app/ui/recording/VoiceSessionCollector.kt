package app.ui.recording

import android.content.Context
import events.VoiceEvents
import handlers.VoiceEventCollector
import kotlinx.coroutines.CoroutineScope
import voice.VoiceController

// Collects the shared voice events for as long as the calling coroutine lives.
public suspend fun CoroutineScope.VoiceSessionCollector(
    context: Context,
    voiceSession: VoiceController
) {
    // A fresh collector is built on every call, so each session gets its own handler bound to this
    // context.
    VoiceEvents.events.collect(
        VoiceEventCollector(context, 4, voiceSession)
    )
}
