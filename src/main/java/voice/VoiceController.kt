package voice

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import app.common.ToneHolder
import app.kds.data.OrderSummary
import app.vallenor.OrderBoardViewModel
import java.io.Closeable

/** The voice assistant of the board: speech in, speech out. */
class VoiceController(private val viewModel: OrderBoardViewModel) {
    val recognizer = Recognizer()
    val speaker = Speaker(viewModel.getApplication())
    val tonePlayer = ToneHolder(12)
    val session = Closeable { }

    /** Says the number and location of a newly arrived ticket. */
    suspend fun announceTicket(summary: OrderSummary, table: String) {
        speaker.speak("#${summary.orderNumber} $table")
    }

    class Recognizer {
        var speechRecognizer: SpeechRecognizer? = null
        val mainHandler = Handler(Looper.getMainLooper())

        fun cancelListening() {
            speechRecognizer?.cancel()
        }

        fun destroy() {
            cancelListening()
            runCatching { speechRecognizer?.destroy() }
            speechRecognizer = null
        }
    }

    /** Text-to-speech; texts wait in [queue] until the engine is ready. */
    class Speaker(private val app: Application) {
        var tts: TextToSpeech? = null
        val queue = ArrayDeque<String>()
        var enabled = true
        private var ready = false

        fun speak(text: String) {
            if (!enabled) return
            if (ready) {
                tts?.speak(text, TextToSpeech.QUEUE_ADD, null, text)
                return
            }
            queue.addLast(text)
            if (tts == null) tts = TextToSpeech(app) { status ->
                ready = status == TextToSpeech.SUCCESS
                if (ready) while (queue.isNotEmpty()) queue.removeFirst().let { tts?.speak(it, TextToSpeech.QUEUE_ADD, null, it) }
            }
        }

        fun stop() {
            tts?.stop()
            queue.clear()
        }
    }
}
