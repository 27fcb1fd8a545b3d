// Stand-in for Kotlin's ArrayDeque with the internals (elements, head, wrapIndex) that inlined code reads
package containers

@Suppress("UNCHECKED_CAST")
class RingDeque<E> {
    var elements: Array<Any?> = arrayOfNulls(8)
    var head = 0
    var size = 0

    fun isEmpty() = size == 0

    fun wrapIndex(index: Int) = if (index >= elements.size) index - elements.size else index

    fun addLast(element: E) {
        if (size == elements.size) {
            elements = Array(size * 2) { if (it < size) elements[wrapIndex(head + it)] else null }
            head = 0
        }
        elements[wrapIndex(head + size)] = element
        size++
    }

    operator fun get(index: Int): E {
        if (index !in 0 until size) throw IndexOutOfBoundsException("index: $index, size: $size")
        return elements[wrapIndex(head + index)] as E
    }

    fun removeFirst(): E {
        // On an empty deque this throws IndexOutOfBoundsException from get, where Kotlin's
        // ArrayDeque throws NoSuchElementException.
        val element = get(0)
        elements[head] = null
        head = wrapIndex(head + 1)
        size--
        return element
    }

    fun removeLast(): E {
        if (isEmpty()) throw NoSuchElementException("ArrayDeque is empty.")
        val index = wrapIndex(head + size - 1)
        val element = elements[index] as E
        elements[index] = null
        size--
        return element
    }
}

fun lastIndex(deque: RingDeque<*>): Int = deque.size - 1
