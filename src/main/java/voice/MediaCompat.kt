package voice

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.VibrationEffect

/** The API 26+ audio and vibration calls the alert holders make. */
object MediaCompat {
    fun createOneShot(durationMs: Long): VibrationEffect =
        VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE)

    fun abandonAudioFocusRequest(audioManager: AudioManager, request: AudioFocusRequest): Int =
        audioManager.abandonAudioFocusRequest(request)
}
