// Stands in for androidx.core's ViewCompat.getAutofillId, with the platform id as value.
package util

import android.view.View
import androidx.core.view.ViewCompat

object ViewAutofill {
    class Id(@JvmField val value: Any?)

    @JvmStatic
    fun getAutofillId(view: View): Id? = ViewCompat.getAutofillId(view)?.let { Id(it.toAutofillId()) }
}
