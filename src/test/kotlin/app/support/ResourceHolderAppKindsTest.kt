/*
 * Covers ResourceHolder built with the constructors for the app's own services: audio focus, tones
 * and vibration, the voice HTTP client and JSON reader, recording cleanup and the voice request
 * builder. Each constructor fills primary, secondary and tertiary with different objects, which
 * the tests read back by casting.
 */
package app.support

import android.content.Context
import android.media.AudioManager
import android.media.MediaRecorder
import android.media.ToneGenerator
import android.os.Vibrator
import androidx.test.core.app.ApplicationProvider
import app.auth.QrSessionRepository
import e7.Source
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToneGenerator
import voice.ConversationTurn
import voice.VoiceRequest
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourceHolderAppKindsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun focusIsRequestedAndReleased() {
        val holder = ResourceHolder(context, 11)
        assertTrue(holder.requestAudioFocus())
        val audio = shadowOf(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        val request = holder.secondary
        // requestAudioFocus keeps the request it sent in secondary; the shadow AudioManager
        // confirms it is that same object.
        assertSame(request, audio.lastAudioFocusRequest.audioFocusRequest)

        holder.releaseAudioFocus()
        assertSame(request, audio.lastAbandonedAudioFocusRequest)
        // Release abandons that very request and then drops it.
        assertNull(holder.secondary)
    }

    @Test
    fun tonesAndVibration() {
        val holder = ResourceHolder(context, 12)
        holder.playTone(ToneGenerator.TONE_PROP_NACK, 200)
        holder.vibrate(40)
        val tone = ShadowToneGenerator.getPlayedTones().last()
        assertEquals(ToneGenerator.TONE_PROP_NACK, tone.type())
        // The shadow records each played tone with its type and duration.
        assertEquals(200L, tone.duration().toMillis())
        assertEquals(40L, shadowOf(holder.tertiary as Vibrator).milliseconds)

        // Without a tone generator or a vibrator both calls do nothing.
        val played = ShadowToneGenerator.getPlayedTones().size
        // Built with null for both the tone generator and the vibrator.
        val silent = ResourceHolder(context, null, null, 12)
        silent.playTone(ToneGenerator.TONE_PROP_ACK, 120)
        silent.vibrate(80)
        assertEquals(played, ShadowToneGenerator.getPlayedTones().size)
        // The vibrator still reports the first holder's 40 ms, so the silent holder's 80 ms call
        // never reached it.
        assertEquals(40L, shadowOf(holder.tertiary as Vibrator).milliseconds)
    }

    @Test
    fun voiceServicesMeetTheirReader() {
        val sessions = QrSessionRepository(context)
        val holder = ResourceHolder(sessions)
        assertSame(sessions, holder.primary)
        val client = holder.tertiary as OkHttpClient
        assertEquals(45_000, client.readTimeoutMillis)
        assertEquals(15_000, client.writeTimeoutMillis)
        // Timeouts in milliseconds: read 45 s, write 15 s, connect 40 s.
        assertEquals(40_000, client.connectTimeoutMillis)
        // The backend may add fields: unknown keys are skipped.
        val request = (holder.secondary as Json).decodeFromString(
            VoiceRequest.serializer(),
            """{"transcript":"bump 12","extra":1}"""
        )
        assertEquals("bump 12", request.transcript)
    }

    @Test
    fun stopRecordingReleasesAndDeletes() {
        val file = File.createTempFile("voice", ".m4a")
        // The recorder never started, so stop fails; release and delete still run.
        val holder = ResourceHolder(null, MediaRecorder(context), file, 0)
        // After stop the file is deleted and both recorder slots are cleared.
        holder.stopRecording()
        assertFalse(file.exists())
        assertNull(holder.secondary)
        assertNull(holder.tertiary)
    }

    @Test
    fun reportKeepsTheLastFiveTurns() {
        val turns = (1..7).map { ConversationTurn("user", "turn $it") }
        val source = object : Source {
            override fun describe() = "board"
        }
        val report = ResourceHolder.createVoiceRequest(source, turns)
        // The locale comes from the source's describe text.
        assertEquals("board", report.locale)
        // Of seven turns only the last five, turns 3 to 7, are kept.
        assertEquals(turns.takeLast(5), report.conversationHistory)
        assertEquals("kds", report.appContext)
    }
}
