// Compose runtime's composableLambda (a remembered, tracked ComposableLambda) under an obfuscated name.
package w0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

object f_2 {
    @JvmStatic
    fun b(composer: Composer, key: Int, block: Any) = composableLambda(composer, key, true, block)
}
