// Stands in for androidx.core's font callback runnable: kind 2 hands the typeface to the callback.
package futures

import android.graphics.Typeface
import requests.RequestCallback

class DeferredCall(private val callback: RequestCallback, val kind: Int, private val value: Any?) : Runnable {
    override fun run() = callback.onTypefaceRetrieved(value as Typeface)
}
