// Stand-in for androidx.core's ViewCompat insets-listener setter (obfuscated); hands on to ViewCompat.
package H1

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

object N_2 {
    @JvmStatic
    fun u(view: View, listener: OnApplyWindowInsetsListener?) = ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}
