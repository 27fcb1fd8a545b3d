// Stand-in for Kotlin's firstOrNull and toMutableSet (obfuscated).
package q7

object m_2 {
    @JvmStatic
    fun t(list: List<*>) = list.firstOrNull()

    @JvmStatic
    fun <T> K(items: Iterable<T>): MutableSet<T> = items.toMutableSet()
}
