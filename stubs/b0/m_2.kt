// Stand-in for Compose foundation's lazy item provider (obfuscated): item count (c()), the key at an index (d) and
// the key-index lookup (c.b).
package b0

import items.ItemProvider
import vectors.ItemVector

class m_2(intervals: ItemVector) : ItemProvider(intervals) {
    @JvmField
    val c = Keys(this)

    fun c() = itemCount

    fun d(index: Int) = getKey(index)

    class Keys(private val provider: ItemProvider) {
        fun b(key: Any) = provider.keyIndexMap.getIndex(key)
    }
}
