/*
 * Routes media-session button presses to the assistant's single action, so headset and media keys
 * start the same flow. Play and pause session callbacks also call that action.
 */
package voice

import android.content.Intent
import android.media.session.MediaSession
import android.view.KeyEvent
import app.control.AssistantController

class MediaButtonCallback(val assistant: AssistantController) : MediaSession.Callback() {
    // Headset hook, play/pause and play all trigger the same assistant action.
    override fun onMediaButtonEvent(mediaButtonIntent: Intent): Boolean {
        val event = mediaButtonIntent.getParcelableExtra<KeyEvent?>(Intent.EXTRA_KEY_EVENT)
        // A press is handled only on key-down, so a press-and-release calls action once. A null
        // event is not handled here.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_HEADSETHOOK,
                KeyEvent.KEYCODE_MEDIA_PLAY,
                -> {
                    assistant.action()
                    return true
                }
            }
        }
        // Up events, unmatched keys and missing events are left to the framework's default
        // handling.
        return super.onMediaButtonEvent(mediaButtonIntent)
    }

    override fun onPlay() {
        assistant.action()
    }

    override fun onPause() {
        assistant.action()
    }
}
