// Stand-in for the logging library: a debug line and an HTTP error line of the voice requests.
package t3

import android.util.Log

object VoiceLog {
    fun debug(message: Any?) {
        Log.d("voice", message.toString())
    }

    fun httpError(code: Int, body: String) {
        Log.e("voice", "$code $body")
    }
}
