// Stand-in for the logging library under its obfuscated name: a debug line and an HTTP error line.
package t3

import android.util.Log

object f_2 {
    fun b(message: Any?) {
        Log.d("voice", message.toString())
    }

    fun e(code: Int, body: String) {
        Log.e("voice", "$code $body")
    }
}
