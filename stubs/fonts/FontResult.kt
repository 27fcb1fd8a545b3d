// Stands in for androidx.core's font request result: a typeface, or a failure code.
package fonts

import android.graphics.Typeface
import requests.RequestCallback

class FontResult(val result: Typeface?, val code: Int)

/** Reports the failure code to the callback (kind 0). */
class DeliveryTask(private val code: Int, val kind: Int, private val callback: RequestCallback) : Runnable {
    override fun run() = callback.onTypefaceRequestFailed(code)
}
