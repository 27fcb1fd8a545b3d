/*
 * Drives VoiceController end to end on Robolectric against the backend started for each test. Each
 * test signs in through OrderBoardViewModel and waits for three tickets. It then feeds speech
 * results, typed text, headset presses or speech output, and watches the controller's UI state and
 * the board's ticket headers. Answers arrive on other threads, so each dependent check goes
 * through until. Robolectric shadows of the recognizer, text to speech, tone generator and audio
 * manager are triggered by hand.
 */
package voice

import android.Manifest
import android.content.Intent
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.KeyEvent
import app.control.AssistantController
import app.kds.ItemStatus
import app.kds.data.ItemRef
import app.vallenor.AuthState
import app.vallenor.OrderBoardViewModel
import androidx.lifecycle.ViewModelStore
import backend.StandInBackend
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToneGenerator

@RunWith(RobolectricTestRunner::class)
class VoiceAssistantTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Keeping the view model in a store lets tearDown clear it, which cancels its scoped work
     * before the backend stops.
     */
    private val store = ViewModelStore()
    private lateinit var viewModel: OrderBoardViewModel

    @Before
    fun setUp() {
        StandInBackend.start()
        viewModel = OrderBoardViewModel(app)
        store.put("board", viewModel)
    }

    @After
    fun tearDown() {
        store.clear()
        runBlocking { Amplify.Auth.signOut() }
        StandInBackend.stop()
    }

    private fun board(): VoiceController {
        // Waits for the start-up auth state to settle on SignedOut before signing in.
        until { viewModel.loadStateFlow.value == AuthState.SignedOut }
        runBlocking { viewModel.signIn("cook@kitchen.example", "grill-4-life") }
        // The board is ready only when all three tickets have loaded with their items.
        until { viewModel.uiStateFlow.value.tickets.let { it.size == 3 && it.all { t -> t.items.isNotEmpty() } } }
        return viewModel.voiceController.value
    }

    private fun headers() = viewModel.uiStateFlow.value.tickets.map { it.headerNo }

    /** Runs the main looper until [done] holds (answers come back from the stand-in on other threads). */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Fails after 10 s instead of hanging.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun VoiceController.waitFor(phase: SessionState) = until { uiState.value.phase == phase }

    private fun results(text: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }

    private fun VoiceController.readyToSpeak(): ShadowTextToSpeech {
        speaker.prepare()
        // The init listener is invoked by hand with SUCCESS, so the speaker treats the engine as
        // ready.
        return shadowOf(speaker.tts).also { it.onInitListener.onInit(TextToSpeech.SUCCESS) }
    }

    @Test
    fun micAsksForPermissionListensAndSendsWhatItHeard() {
        val vc = board()
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        // With the permission denied, starting asks for it and stays Idle.
        vc.startListening()
        assertEquals(true, vc.uiState.value.needMicPermission)
        assertEquals(SessionState.Idle, vc.uiState.value.phase)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        vc.startListening()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnRmsChanged(6f)
        recognizer.triggerOnPartialResults(results("bump order"))
        // Partial text and the RMS level are shown while the phase is still Listening.
        assertEquals(SessionState.Listening, vc.uiState.value.phase)
        assertEquals(6f, vc.uiState.value.rms)
        assertEquals("bump order", vc.uiState.value.partial)
        vc.stopListening()
        // The final result after stopListening is sent, and bumping order 41 removes its ticket
        // from the board.
        recognizer.triggerOnResults(results("bump order 41"))
        until { "#41" !in headers() }

        vc.startListening()
        // A no-match error from the recognizer moves the session to the Error phase.
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        assertEquals(SessionState.Error, vc.uiState.value.phase)
        assertTrue(vc.uiState.value.isError)
    }

    @Test
    fun answersAreConfirmedChosenSpokenAndToned() {
        val vc = board()
        val tts = vc.readyToSpeak()
        vc.submitText("start all")
        vc.waitFor(SessionState.Confirming)
        // A start-all command waits for confirmation; cancel drops it and returns to Idle.
        assertEquals("start_all: every order?", vc.uiState.value.message)
        vc.cancel()
        assertNull(vc.uiState.value.command)
        assertEquals(SessionState.Idle, vc.uiState.value.phase)

        // Adding a second burger to the catalog makes burger ambiguous, so the command comes back
        // with two candidates.
        viewModel.menuCatalog = viewModel.menuCatalog.copy(items = viewModel.menuCatalog.items + ("cheese-burger" to ItemRef("Cheese burger", "grill", null)))
        vc.submitText("bump the burger")
        vc.waitFor(SessionState.Confirming)
        assertEquals(listOf("Burger", "Cheese burger"), vc.uiState.value.command!!.candidates!!.map { it.itemName })
        // Choosing one candidate resolves the command and clears the list.
        vc.selectItem(vc.uiState.value.command!!.candidates!![0])
        assertNull(vc.uiState.value.command!!.candidates)
        vc.confirm()
        vc.waitFor(SessionState.Speaking)
        // A successful command plays the acknowledge tone and speaks its intent. The unknown
        // request below plays the negative tone and speaks the error.
        assertEquals(ToneGenerator.TONE_PROP_ACK, ShadowToneGenerator.getPlayedTones().last().type())
        assertTrue("bump" in tts.spokenTextList)
        assertFalse("#41" in headers())

        vc.submitText("sing a song")
        until { vc.uiState.value.isError }
        assertEquals(ToneGenerator.TONE_PROP_NACK, ShadowToneGenerator.getPlayedTones().last().type())
        assertTrue("No board command in: sing a song" in tts.spokenTextList)
    }

    @Test
    fun headsetAndVoiceCommandsReachTheBoard() {
        val vc = board()
        val headset = AssistantController(app) { vc.executeCommand(it) }
        val press = Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK))
        val oldest = headers().first()
        // A headset hook key-down is consumed and bumps the oldest ticket.
        assertTrue(MediaButtonCallback(headset).onMediaButtonEvent(press))
        until { oldest !in headers() }
        headset.release()

        vc.submitText("recall")
        // recall brings the bumped ticket back.
        until { oldest in headers() }
        vc.submitText("start all")
        vc.waitFor(SessionState.Confirming)
        vc.confirm()
        // Once start all is confirmed, no item remains Queued.
        until { viewModel.uiStateFlow.value.tickets.all { it.items.none { item -> item.status == ItemStatus.Queued } } }
        vc.submitText("complete order 41")
        until { "#41" !in headers() }
    }

    @Test
    fun audioFocusIsHeldWhileSpeaking() {
        val vc = board()
        val tts = vc.readyToSpeak()
        val audio = shadowOf(vc.audioFocusHolder.primary as android.media.AudioManager)
        vc.speak("Ready", false)
        val request = audio.lastAudioFocusRequest
        assertNotNull(request)
        // Focus was requested when speech began and has not been abandoned yet.
        assertNotSame(request.audioFocusRequest, audio.lastAbandonedAudioFocusRequest)
        tts.utteranceProgressListener.onDone("Ready")
        shadowOf(Looper.getMainLooper()).idle()
        // When the utterance finishes, that same request is abandoned and the phase returns to
        // Idle.
        assertEquals(request.audioFocusRequest, audio.lastAbandonedAudioFocusRequest)
        assertEquals(SessionState.Idle, vc.uiState.value.phase)
    }
}
