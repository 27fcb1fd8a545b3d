// Stand-in for androidx.core's font-callback delivery task: hands a loaded typeface to the callback.
package C

import android.graphics.Typeface
import e1.FontCallback

class CallbackTask(private val callback: FontCallback, val kind: Int, private val typeface: Typeface) : Runnable {
    override fun run() = callback.onFontRetrieved(typeface)
}
