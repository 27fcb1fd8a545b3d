// Runtime-saveable's rememberSaveable in lowered call shape under an obfuscated name.
@file:Suppress("UNCHECKED_CAST")

package Y5

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import o0.lowered

object h_2 {
    @JvmStatic
    fun c(inputs: Array<Any?>, saver: Any, init: Any, composer: Composer, changed: Int): Any {
        var value: Any? = null
        lowered(composer) { value = rememberSaveable(*inputs, saver = saver as Saver<Any, Any>, init = init as () -> Any) }
        return value!!
    }
}
