// Stand-in for Compose runtime's ThreadMap: thread ids in sorted order with their values.
package w0

class ThreadMap(private val keys: LongArray, @JvmField val values: Array<Any?>) {
    /** The index of key, or -1. */
    fun indexOf(key: Long): Int = keys.binarySearch(key).let { if (it >= 0) it else -1 }

    /** A new map with key added; the keys stay sorted. */
    fun plus(key: Long, value: Any?): ThreadMap {
        val at = -(keys.binarySearch(key) + 1)
        val newKeys = LongArray(keys.size + 1)
        val newValues = arrayOfNulls<Any?>(keys.size + 1)
        keys.copyInto(newKeys, 0, 0, at)
        values.copyInto(newValues, 0, 0, at)
        newKeys[at] = key
        newValues[at] = value
        keys.copyInto(newKeys, at + 1, at)
        values.copyInto(newValues, at + 1, at)
        return ThreadMap(newKeys, newValues)
    }
}

object ThreadMaps {
    @JvmField val empty = ThreadMap(LongArray(0), arrayOfNulls(0))
}
