// Stand-in for a Compose-based library's onDispose results (obfuscated): each undoes the registration of its kind.
package V

import androidx.core.view.ViewCompat
import android.content.ComponentCallbacks
import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import java.util.concurrent.ExecutorService

class M_2(private val owner: Any, private val kind: Int, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> (owner as K_2).run {
                a.n(target)
                b.value = a.Z != 0
            }
            1 -> (owner as l0_2).i.remove(target)
            2 -> (owner as l0_2).run {
                i.remove(target)
                h.remove(target)
            }
            3 -> (owner as l0_2).h.remove(target)
            4 -> (owner as Context).applicationContext.unregisterComponentCallbacks(target as ComponentCallbacks)
            5 -> {
                val holder = owner as a0.j0
                holder.s--
                if (holder.s == 0) {
                    val view = target as View
                    ViewCompat.setOnApplyWindowInsetsListener(view, null)
                    view.removeOnAttachStateChangeListener(holder.t)
                    ViewCompat.setWindowInsetsAnimationCallback(view, null)
                }
            }
            6 -> ((owner as c0.G_2).c as MutableCollection<Any?>).add(target)
            7 -> (owner as MutableState<Any?>).run { if (value === target) value = null }
            else -> (owner as ExecutorService).shutdown()
        }
    }
}
