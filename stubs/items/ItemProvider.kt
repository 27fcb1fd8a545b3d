// Stand-in for Compose foundation's LazyLayoutItemProvider over an IntervalList of items(count, key) { }
// blocks, with its key-to-index map.
package items

import androidx.compose.runtime.Composable
import app.encoding.BinarySearchUtil
import lazylist.Interval
import vectors.ItemVector

/**
 * This provider has no getContentType, while Compose's LazyLayoutItemProvider declares one per
 * index, null by default.
 */
open class ItemProvider(@JvmField val intervals: ItemVector) {
    @JvmField
    val keyIndexMap = KeyIndexMap(this)

    val itemCount: Int
        get() = if (intervals.size == 0) 0 else (intervals.content[intervals.size - 1] as Interval).let { it.startIndex + it.size }

    fun getKey(index: Int): Any = intervalOf(index).let { it.key(index - it.startIndex) }

    @Composable
    fun Item(index: Int, key: Any) = intervalOf(index).let { it.content(index - it.startIndex) }

    private fun intervalOf(index: Int) = intervals.content[BinarySearchUtil.binarySearchIndex(index, intervals)] as Interval
}

class KeyIndexMap(provider: ItemProvider) {
    private val indices = HashMap<Any, Int>().apply { for (i in 0 until provider.itemCount) put(provider.getKey(i), i) }

    fun getIndex(key: Any): Int = indices[key] ?: -1
}
