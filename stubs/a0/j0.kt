// Stand-in for Compose foundation's WindowInsetsHolder (obfuscated): user count and its insets listener.
package a0

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class j0 {
    @JvmField
    var s = 0
    @JvmField
    val t = Listener(this)
    @JvmField
    var insets: WindowInsetsCompat? = null

    class Listener(private val holder: j0) :
        WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE), OnApplyWindowInsetsListener,
        View.OnAttachStateChangeListener {
        /**
         * Returns insets unconsumed, unlike Compose's listener, which returns CONSUMED when its
         * holder consumes them.
         */
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat) = insets.also { holder.insets = it }

        override fun onProgress(insets: WindowInsetsCompat, running: List<WindowInsetsAnimationCompat>) =
            insets.also { holder.insets = it }

        override fun onViewAttachedToWindow(v: View) = v.requestApplyInsets()

        override fun onViewDetachedFromWindow(v: View) {}
    }
}
