package voice

import android.media.AudioManager

/** The assistant's audio-focus listener; it keeps its focus until it releases it itself. */
class FocusListener : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {}
}
