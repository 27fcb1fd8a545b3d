// Stands in for Compose's MutableVector: a growable array with its size.
package collection

@Suppress("UNCHECKED_CAST")
class ObjectVector<T>(content: Array<T?>) {
    @JvmField
    var content: Array<Any?> = content as Array<Any?>
    @JvmField
    var size = 0

    fun add(element: T): Boolean {
        // Grows to at least 16 slots, unlike Compose's MutableVector, which just doubles.
        if (size == content.size) content = content.copyOf(Math.max(16, size * 2))
        content[size++] = element
        return true
    }

    fun removeAt(index: Int): T {
        val removed = content[index] as T
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return removed
    }
}
