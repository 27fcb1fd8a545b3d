/*
 * Covers the ScoWriter roles picked by constructor argument: Bluetooth SCO control from a Context,
 * a JSON text writer over a given buffer or over its own buffer made from a format config, and an
 * observer that finishes a sign-in activity. Robolectric shadows supply the audio devices, the
 * record permission and the activity result.
 */
package app.audio

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import androidx.test.core.app.ApplicationProvider
import app.vallenor.OrderBoardViewModel
import auth.CharBuffer
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import format.FormatConfig
import login.LoginFailure
import login.SignInCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import voice.VoiceController

@RunWith(RobolectricTestRunner::class)
class ScoWriterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Shadows set on this AudioManager decide what ScoWriter and VoiceController find.
     */
    private val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @Test
    fun scoStartsOnlyWithAHeadsetMic() {
        // SCO is available, but with no Bluetooth SCO input device startSco changes nothing; once
        // such a mic is listed, it turns SCO on and marks itself active.
        shadowOf(audio).setIsBluetoothScoAvailableOffCall(true)
        val sco = ScoWriter(context)
        sco.startSco()
        assertFalse(sco.active)
        assertFalse(audio.isBluetoothScoOn)
        shadowOf(audio).setInputDevices(listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build()))
        sco.startSco()
        assertTrue(sco.active)
        assertTrue(audio.isBluetoothScoOn)
    }

    @Test
    fun listeningTakesTheHeadsetMic() {
        // Listening needs the record permission and a headset mic; with both, starting it switches
        // the audio to SCO.
        shadowOf(context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(audio).setIsBluetoothScoAvailableOffCall(true)
        shadowOf(audio).setInputDevices(listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build()))
        VoiceController(OrderBoardViewModel(context as Application)).startListening()
        assertTrue(audio.isBluetoothScoOn)
    }

    @Test
    fun writesJsonNumbersAndEscapedStrings() {
        val out = CharBuffer(2, 0)
        val writer = ScoWriter(out)
        writer.writeLong(-12)
        writer.appendChar(',')
        writer.writeQuotedString("plain")
        writer.appendChar(',')
        writer.writeQuotedString("tab\there \"q\" \u001f end")
        assertEquals("-12,\"plain\",\"tab\\there \\\"q\\\" \\u001f end\"", out.toString())
        // The writer made from a format config starts with its own buffer.
        val own = ScoWriter(FormatConfig()).apply { writeInt(7); writeQuotedString("x") }
        // target is the buffer the writer made for itself, holding 7 and then the quoted x with no
        // separator.
        assertEquals("7\"x\"", own.target.toString())
    }

    @Test
    fun signInResultFinishesTheHubActivity() {
        val activity = Robolectric.buildActivity(SignInHubActivity::class.java).create().get()
        // Z and a0 hold the result code and intent that onChanged with null hands back as it
        // finishes the activity.
        activity.Z = Activity.RESULT_OK
        activity.a0 = Intent("signed-in")
        val observer = ScoWriter(LoginFailure(), SignInCallback(activity))
        observer.onChanged(null)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("signed-in", shadowOf(activity).resultIntent.action)
    }
}
