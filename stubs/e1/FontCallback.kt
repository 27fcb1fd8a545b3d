// Stand-in for androidx.core's ResourcesCompat.FontCallback under its renamed name.
package e1

import androidx.core.content.res.ResourcesCompat

abstract class FontCallback : ResourcesCompat.FontCallback() {
    fun onFailed(reason: Int) = onFontRetrievalFailed(reason)
}
