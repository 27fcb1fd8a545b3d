// Stand-in for RecyclerView ChildHelper's Bucket: a growable bit set of hidden child positions.
package D5

class Bucket {
    private var bits = LongArray(1)

    fun set(index: Int) {
        if (index / 64 >= bits.size) bits = bits.copyOf(index / 64 + 1)
        bits[index / 64] = bits[index / 64] or (1L shl (index % 64))
    }

    fun get(index: Int): Boolean = index / 64 < bits.size && bits[index / 64] and (1L shl (index % 64)) != 0L

    /** How many set bits lie below index. */
    fun countOnesBefore(index: Int): Int = (0 until index).count { get(it) }

    override fun toString(): String = bits.reversed().joinToString("xx") { java.lang.Long.toBinaryString(it) }
}
