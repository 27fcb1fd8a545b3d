package events

import intents.AppAction
import kotlinx.coroutines.flow.MutableSharedFlow

/** Board commands for the voice session from outside its screen; the open session screen runs them. */
object VoiceEvents {
    val events = MutableSharedFlow<AppAction>(extraBufferCapacity = 16)
}
