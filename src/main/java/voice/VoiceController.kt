/*
 * Runs a voice session on top of the order board view model. Listener feeds the recognizer's
 * volume and partial text into uiState and hands the final text to submitText, where typed text
 * also enters. submitText passes the text through SwitchingLambda and the capture bridge, whose
 * view model sends it with ask. ask either waits in Confirming for a choice or calls
 * processCommand, which plays a tone and speaks the outcome. uiState is the one shared record of
 * the phase. attach should come before startListening, so that the permission check and the
 * recognizer use the screen's context.
 */
package voice

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.core.content.ContextCompat
import androidx.lifecycle.DelegateHolder
import androidx.lifecycle.viewModelScope
import app.audio.ScoWriter
import app.common.ToneHolder
import app.lambdas.SwitchingLambda
import app.kds.data.OrderSummary
import app.support.ResourceHolder
import app.ui.recording.ViewModelLambda
import app.vallenor.AuthState
import app.vallenor.OrderBoardViewModel
import capture.CaptureBridge
import capture.CaptureHost
import capture.CaptureViewModel
import e7.Source
import intents.ActionResult
import intents.AppAction
import intents.Handled
import intents.Rejected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import voicestrings.VoiceLocales
import java.io.Closeable

/** The voice assistant of the board: speech in, a backend command, the board action, speech out. */
class VoiceController(private val viewModel: OrderBoardViewModel) {
    /**
     * Used while no screen is attached, and as the context for the helpers built here.
     */
    private val app: Application = viewModel.getApplication()
    val recognizer = Recognizer()
    val speaker = Speaker(app)
    val tonePlayer = ToneHolder(12)
    /**
     * The only writable state: each step below replaces it with a copy, and the screen reads it
     * through uiStateFlow.
     */
    val uiState = MutableStateFlow(VoiceUiState())
    val uiStateFlow: StateFlow<VoiceUiState> = uiState.asStateFlow()
    /**
     * audioFocusHolder is taken in speak and let go in stopSpeakingAndReset and session;
     * audioSessionHolder plays the ACK and NACK tones and vibrates.
     */
    val audioFocusHolder = ResourceHolder(app, 11)
    val audioSessionHolder = ResourceHolder(app, 12)
    /** The session store, the voice Json and the HTTP client of the voice backend. */
    val services = ResourceHolder(viewModel.store)
    val commandHandler = CommandHandler()
    /** A Bluetooth headset's microphone, when one is there. */
    val sco = ScoWriter(app)
    /**
     * Grows by one user turn per typed or heard text and one assistant turn per reply;
     * stopSpeakingAndReset leaves it as it is.
     */
    private val history = ArrayList<ConversationTurn>()
    /**
     * Swapped by attach and detach; startListening checks the permission and creates the
     * recognizer with it.
     */
    private var context: Context = app
    /**
     * Releases only audio focus and the headset link; the recognizer and the speech engine stay
     * alive.
     */
    val session = Closeable {
        audioFocusHolder.releaseAudioFocus()
        sco.release()
    }

    /** Says the number and location of a newly arrived ticket. */
    suspend fun announceTicket(summary: OrderSummary, table: String) {
        // For order 42 and table "T5" this says "#42 T5". It goes straight to the speaker, so
        // uiState and audio focus are untouched, and nothing is said while sound is off.
        speaker.speak("#${summary.orderNumber} $table")
    }

    fun attach(context: Context) {
        this.context = context
    }

    fun detach() {
        stopSpeakingAndReset()
        context = app
    }

    /** Starts the speech engine so that the first answer is not delayed. */
    fun prepare(context: Context) {
        // Creates the engine only the first time; later calls do nothing while it exists.
        speaker.prepare()
    }

    /**
     * Looked up on each call, so a language change applies to the next message.
     */
    fun texts() = VoiceLocales.forTag(viewModel.languageCode)

    /** Listens through the speech recognizer; without the microphone permission the screen asks for it. */
    fun startListening() {
        // Returns before the recognizer or headset is touched, leaving the phase as it was.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            uiState.value = uiState.value.copy(needMicPermission = true)
            return
        }
        // Silences any current answer and drops queued texts before the microphone opens.
        speaker.stop()
        sco.startSco()
        // Created once with the current context and then reused; Recognizer.destroy clears it, so
        // the next call makes a new one.
        val r = recognizer.speechRecognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also { recognizer.speechRecognizer = it }
        r.setRecognitionListener(Listener())
        // Listening must be set before startListening, because Listener drops every callback in
        // any other phase; the other fields clear what the last request left behind.
        uiState.value = uiState.value.copy(phase = SessionState.Listening, rms = 0f, partial = "", message = null, isError = false, command = null, needMicPermission = false)
        r.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, viewModel.languageCode)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        )
    }

    /** Ends listening; the recognizer still delivers what it heard. */
    fun stopListening() {
        // Unlike cancelListening, this keeps the phase at Listening, so onResults still runs and
        // submits the text.
        recognizer.speechRecognizer?.stopListening()
    }

    /** Typed and heard text go to the voice backend as capture submits (SwitchingLambda's text branch). */
    val capture = CaptureBridge(CaptureHost(CaptureViewModel { text, audio, mimeType -> ask(text, audio, mimeType) }))

    /** Sends a typed or heard request to the voice backend and shows or runs its answer. */
    fun submitText(text: String) {
        // Trimmed, so "  " is dropped and " bump 12 " is sent as "bump 12"; an empty result
        // changes nothing.
        val transcript = text.trim()
        if (transcript.isEmpty()) return
        // Cancelling first stops a running recognition from submitting the request again, and the
        // Processing phase makes Listener drop anything the recognizer still delivers.
        recognizer.cancelListening()
        uiState.value = uiState.value.copy(phase = SessionState.Processing, partial = transcript, message = null, isError = false, command = null)
        SwitchingLambda(capture, 29, transcript).invoke()
    }

    private suspend fun ask(text: String?, audio: String?, mimeType: String?) {
        val source = object : Source {
            override fun describe() = viewModel.languageCode
        }
        // Built from history before this turn is added, so the new text travels only as
        // transcript; the menu and locations are read fresh for every request.
        val request = ResourceHolder.createVoiceRequest(source, history)
            .copy(transcript = text, audio = audio, mimeType = mimeType, menuData = menuData(), locations = locations())
        // Audio-only requests, such as an image capture, add no user turn.
        text?.let { history += ConversationTurn("user", it) }
        val response = try {
            withContext(Dispatchers.IO) { SendVoiceRequest(services, request).invoke() }
        } catch (e: Exception) {
            val texts = texts()
            // A not_signed_in code gets the sign-in text and any other failure gets the generic
            // one; both come with the NACK tone and vibration.
            fail(if ((e as? AssistantException)?.code == "not_signed_in") texts.signedOutText else texts.failureText)
            // Rethrown so that CaptureViewModel.submit records the capture as Failed with the
            // exception's message.
            throw e
        }
        // The turn text is the answer, else the confirmation, else the action name.
        history += ConversationTurn("assistant", response.answer ?: response.confirmation ?: response.action)
        // A single candidate, a single location or confirm true is enough to stop and wait for
        // selectItem, selectLocation, confirm or cancel; with both lists empty and confirm null or
        // false, the reply runs at once.
        if (!response.candidates.isNullOrEmpty() || !response.locations.isNullOrEmpty() || response.confirm == true) {
            uiState.value = uiState.value.copy(phase = SessionState.Confirming, command = response, message = response.confirmation)
        } else {
            processCommand(response)
        }
    }

    fun updateCommand(command: VoiceCommand) {
        uiState.value = uiState.value.copy(command = command)
    }

    fun selectItem(item: CandidateItem) = ViewModelLambda(this, 0, item).invoke()

    fun selectLocation(location: LocationCandidate) = ViewModelLambda(this, 1, location).invoke()

    fun confirm() = ActionHandler(this, 3).invoke()

    fun cancel() = ActionHandler(this, 1).invoke()

    fun retry() {
        stopSpeakingAndReset()
        startListening()
    }

    /**
     * Launched in the board view model's scope, so the outcome plays out after this call returns.
     */
    fun processCommand(command: VoiceCommand) {
        viewModel.viewModelScope.launch { ResolveCommandOutcome(this@VoiceController, command).invoke() }
    }

    /** Runs a board command: recall, start, start_all, complete or bump on its target orders. */
    fun executeCommand(action: AppAction): ActionResult = DelegateHolder(viewModel).handleAction(action)

    fun stopSpeakingAndReset() {
        recognizer.cancelListening()
        speaker.stop()
        audioFocusHolder.releaseAudioFocus()
        // Rebuilds the state from its defaults, keeping only speakerEnabled, so any pending
        // command, message and permission flag are dropped.
        uiState.value = VoiceUiState(speakerEnabled = uiState.value.speakerEnabled)
    }

    /** Shows and speaks [text]; audio focus is held while speaking and released after. */
    fun speak(text: String, isError: Boolean) {
        // Speaking is set first so the message shows even when it will not be heard; with sound
        // off or blank text the phase drops straight to Idle, and no focus is taken.
        uiState.value = uiState.value.copy(phase = SessionState.Speaking, message = text, isError = isError, command = null)
        if (!speaker.enabled || text.isBlank()) {
            uiState.value = uiState.value.copy(phase = SessionState.Idle)
            return
        }
        audioFocusHolder.requestAudioFocus()
        speaker.speak(text)
    }

    private fun fail(text: String) {
        // The same 200 ms NACK tone and 40 ms vibration that ResolveCommandOutcome gives a
        // failure.
        audioSessionHolder.playTone(ToneGenerator.TONE_PROP_NACK, 200)
        audioSessionHolder.vibrate(40)
        speak(text, true)
    }

    /**
     * Each station becomes a category holding the items whose categoryId is that station's id. For
     * example, station "grill" with items a and b in "grill" gives one category holding a and b.
     * Items under no station are left out, translations stay null, and each station scans all
     * items.
     */
    private fun menuData(): List<CategoryCompact> {
        val items = viewModel.menuCatalog.items
        return viewModel.menuCatalog.stations.map { station ->
            CategoryCompact(station.id, station.name, null, items.filterValues { it.categoryId == station.id }.map { (id, ref) -> ItemCompact(id, ref.name) })
        }
    }

    /**
     * A snapshot of the board's locations at request time.
     */
    private fun locations() = viewModel.uiStateFlow.value.locations.map { LocationCompact(it.id, it.name) }

    /** Turns a backend command into its result on the board. */
    inner class CommandHandler {
        fun handle(response: VoiceResponse): CommandOutcome {
            // Checks run in order: signed out, then a backend error, then the action. Only
            // app_intent reaches the board; any other action succeeds with the answer, or with an
            // empty message.
            if (viewModel.loadStateFlow.value == AuthState.SignedOut) return SignedOut
            response.error?.let { return Failed(it) }
            if (response.action != "app_intent") return Succeeded(response.answer.orEmpty())
            // The target falls back to the item name, so itemName "Soup" with no target gives
            // "item:Soup". Any result other than Handled or Rejected becomes Failed with a blank
            // message, which ResolveCommandOutcome replaces with the failure text.
            return when (val result = executeCommand(AppAction(response.action, response.intent, response.target ?: response.itemName?.let { "item:$it" }))) {
                is Handled -> Succeeded(response.answer.orEmpty())
                is Rejected -> Failed(result.reason)
                else -> Failed("")
            }
        }
    }

    /** Once the session has left Listening (a reset, a typed request), what the recognizer still delivers is dropped. */
    private inner class Listener : RecognitionListener {
        private val listening get() = uiState.value.phase == SessionState.Listening

        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}
        override fun onEvent(eventType: Int, params: Bundle?) {}

        override fun onRmsChanged(rmsdB: Float) {
            if (!listening) return
            uiState.value = uiState.value.copy(rms = rmsdB)
        }

        override fun onPartialResults(partialResults: Bundle?) {
            if (!listening) return
            // Only the first hypothesis is used, and a bundle without results is ignored.
            val text = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: return
            uiState.value = uiState.value.copy(partial = text)
        }

        override fun onResults(results: Bundle?) {
            if (!listening) return
            val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            // Silence or blank text just returns to Idle without sending a request.
            if (text.isNullOrBlank()) uiState.value = uiState.value.copy(phase = SessionState.Idle) else submitText(text)
        }

        override fun onError(error: Int) {
            if (!listening) return
            // The panel shows the failure text, but no tone, vibration or speech follows.
            uiState.value = uiState.value.copy(phase = SessionState.Error, message = texts().failureText, isError = true)
        }
    }

    class Recognizer {
        var speechRecognizer: SpeechRecognizer? = null
        /**
         * Done posts through it, so its state changes run on the main thread.
         */
        val mainHandler = Handler(Looper.getMainLooper())

        fun cancelListening() {
            speechRecognizer?.cancel()
        }

        fun destroy() {
            cancelListening()
            // Any exception from destroy is swallowed, and clearing the field makes startListening
            // build a new recognizer.
            runCatching { speechRecognizer?.destroy() }
            speechRecognizer = null
        }
    }

    /** Text-to-speech; texts wait in [queue] until the engine is ready. */
    inner class Speaker(private val app: Application) {
        var tts: TextToSpeech? = null
        val queue = ArrayDeque<String>()
        var enabled = true
        private var ready = false

        fun prepare() {
            // The init callback marks the engine ready only on SUCCESS and then speaks the queued
            // texts in order, each with its own text as the utterance id.
            if (tts == null) tts = TextToSpeech(app) { status ->
                ready = status == TextToSpeech.SUCCESS
                if (ready) while (queue.isNotEmpty()) queue.removeFirst().let { tts?.speak(it, TextToSpeech.QUEUE_ADD, null, it) }
            }.apply { setOnUtteranceProgressListener(Done()) }
        }

        fun speak(text: String) {
            // With sound off, a text is dropped rather than queued.
            if (!enabled) return
            if (ready) {
                // QUEUE_ADD plays the text after whatever is being said instead of cutting it off.
                tts?.speak(text, TextToSpeech.QUEUE_ADD, null, text)
                return
            }
            // Until the engine reports ready, texts wait here, and prepare ensures the engine is
            // being created.
            queue.addLast(text)
            prepare()
        }

        fun stop() {
            // Also clears the queue, so texts still waiting for the engine are not spoken.
            tts?.stop()
            queue.clear()
        }
    }

    /** When an answer has been spoken, the panel goes idle and audio focus is released. */
    private inner class Done : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {}

        override fun onDone(utteranceId: String?) {
            // Posted to the main thread, because the engine may report from another thread.
            recognizer.mainHandler.post {
                // Only a Speaking phase goes to Idle, so a Listening or Confirming phase begun in
                // the meantime is kept.
                if (uiState.value.phase == SessionState.Speaking) uiState.value = uiState.value.copy(phase = SessionState.Idle)
                ActionHandler(this@VoiceController, 0).invoke()
            }
        }

        /**
         * A speech error ends the utterance the same way, so the panel does not stay in Speaking.
         */
        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String?) = onDone(utteranceId)
    }
}
