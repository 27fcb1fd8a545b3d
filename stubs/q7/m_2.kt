// Stand-in for Kotlin's firstOrNull (obfuscated).
package q7

object m_2 {
    @JvmStatic
    fun t(list: List<*>) = list.firstOrNull()
}
