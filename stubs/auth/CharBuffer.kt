// Stand-in for kotlinx-serialization's char buffer of the JSON string writer (renamed): a growable char array and its write position.
package auth

class CharBuffer(capacity: Int, @JvmField val kind: Byte) {
    @JvmField var array = CharArray(capacity)
    @JvmField var position = 0

    /** Makes room for [additional] characters after [oldSize]. */
    fun ensureCapacity(oldSize: Int, additional: Int): Int {
        val size = oldSize + additional
        if (array.size < size) array = array.copyOf(maxOf(size, array.size * 2))
        return size
    }

    fun write(text: String) {
        ensureCapacity(position, text.length)
        text.toCharArray(array, position, 0, text.length)
        position += text.length
    }

    override fun toString() = String(array, 0, position)
}
