// Stand-ins for Compose foundation's LazyGridState, interval content, item provider and key-index map (obfuscated).
package b0

import androidx.compose.runtime.State
import items.ItemProvider
import vectors.ItemVector

/** The grid state: its nearest-range holder (a), whose e is the range state. */
class E_2(@JvmField val a: Ranges) {
    class Ranges(@JvmField val e: State<IntRange>)
}

/** The grid's interval content: its items(count, key) { } intervals, and the item keys by index. */
class i_2(@JvmField val intervals: ItemVector) {
    val keys: List<Any> get() = ItemProvider(intervals).let { items -> List(items.itemCount) { items.getKey(it) } }
}

/** The item provider over the content's intervals: state, content and key-index map; item count (c()) and key by index (d). */
class m_2(@JvmField val a: E_2, @JvmField val b: i_2, @JvmField val c: KeyIndexMap) : ItemProvider(b.intervals) {
    fun c() = itemCount

    fun d(index: Int) = getKey(index)
}

/** NearestRangeKeyIndexMap: the keys of the items in a range. */
class KeyIndexMap(range: IntRange, content: i_2) {
    private val indexes = HashMap<Any, Int>()

    init {
        val keys = content.keys
        for (index in range.first..minOf(range.last, keys.size - 1)) indexes[keys[index]] = index
    }

    /** The index of a key, -1 when outside the range. */
    fun b(key: Any) = indexes[key] ?: -1
}
