// Stand-in for Kotlin's listOf(element) (obfuscated).
package j6

object l4_2 {
    @JvmStatic
    fun <T> c(element: T): List<T> = listOf(element)
}
