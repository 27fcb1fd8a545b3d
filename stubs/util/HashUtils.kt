// Stand-in for the steps of Compose's inlined Layout under renamed names: the composite key hash written to the
// node, the modifier materialized before the content group, and the groups closed after it.
@file:Suppress("UNCHECKED_CAST")

package util

import androidx.compose.runtime.Composer

object HashUtils {
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: Any) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Any?.(Int) -> Unit)
    }

    @JvmStatic
    fun materialize(changed: Int, materializer: Any, updater: Any, composer: Composer, key: Int) {
        (materializer as Function3<Any, Composer, Int, Unit>).invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Each true closes a node, each false a group, in order. */
    @JvmStatic
    fun endNodes(composer: Composer, vararg nodes: Boolean) {
        for (node in nodes) if (node) composer.endNode() else composer.endReplaceableGroup()
    }
}
