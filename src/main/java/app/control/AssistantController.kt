package app.control

import android.content.Context
import android.media.session.MediaSession
import intents.AppAction

/** The headset button of the voice assistant: a media session whose button bumps the oldest ticket. */
class AssistantController(context: Context, private val onCommand: (AppAction) -> Any?) {
    val session = MediaSession(context, "VoiceAssistant")

    fun action() {
        onCommand(AppAction("app_intent", "bump", "oldest"))
    }

    fun release() {
        session.isActive = false
        session.release()
    }
}
