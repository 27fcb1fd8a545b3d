// Stand-in for androidx.core's ViewCompat insets-animation setter (obfuscated); hands on to ViewCompat.
package H1

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat

object Z_2 {
    @JvmStatic
    fun j(view: View, callback: WindowInsetsAnimationCompat.Callback?) = ViewCompat.setWindowInsetsAnimationCallback(view, callback)
}
