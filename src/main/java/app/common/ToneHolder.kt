package app.common

import android.media.AudioManager
import android.media.ToneGenerator

/** Holds a tone generator for alert beeps; released by the owner. */
class ToneHolder(val kind: Int, val owner: Any? = null) {
    var toneGenerator: Any? = runCatching { ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80) }.getOrNull()
}
