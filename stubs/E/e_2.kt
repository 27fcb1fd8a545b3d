// The Layout steps of util.HashUtils under their obfuscated names.
package E

import androidx.compose.runtime.Composer
import util.HashUtils

object e_2 {
    @JvmStatic
    fun s(hash: Int, composer: Composer, value: Int, setter: Any) = HashUtils.setCompositeKeyHash(hash, composer, value, setter)

    @JvmStatic
    fun t(changed: Int, materializer: Any, updater: Any, composer: Composer, key: Int) =
        HashUtils.materialize(changed, materializer, updater, composer, key)

    @JvmStatic
    fun z(composer: Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean) = HashUtils.endNodes(composer, a, b, c, d)
}
