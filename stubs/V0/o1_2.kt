// Stand-in for Compose's WrappedComposition (obfuscated): sets its content once the lifecycle is created.
package V0

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class o1_2(@JvmField val X: Content) : LifecycleEventObserver {
    /** Disposed. */
    @JvmField
    var Y = false
    @JvmField
    var Z: Lifecycle? = null
    @JvmField
    var a0: Any? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            Y = true
        } else if (event == Lifecycle.Event.ON_CREATE && !Y) {
            X.b(w0.a_2(-2000640158, n1_2(this, a0, 1), true))
        }
    }

    /** The composition that takes the content. */
    fun interface Content {
        fun b(content: Any?)
    }
}
