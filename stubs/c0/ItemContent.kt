// Stand-ins for Compose foundation's lazy-layout item content factory (obfuscated): the factory (n_2: saveable
// holder a, item provider b), a cached item (m_2: key a, last index c, content d), the effect that drops a
// disposed item's content (l_2) and the measure scope handed to the measure block (t_2).
package c0

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.layout.SubcomposeMeasureScope

class n_2(@JvmField val a: Any, @JvmField val b: Function0<Any>)

class m_2(@JvmField val a: Any, @JvmField var c: Int) {
    @JvmField
    var d: Any? = null
}

class l_2(private val kind: Int, private val item: m_2) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope) = object : DisposableEffectResult {
        override fun dispose() {
            item.d = null
        }
    }
}

class t_2(@JvmField val factory: n_2, scope: SubcomposeMeasureScope) : SubcomposeMeasureScope by scope
