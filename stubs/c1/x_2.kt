// Stand-in for Compose's TextRange equality (obfuscated).
package c1

object x_2 {
    @JvmStatic
    fun a(range: Long, other: Long) = range == other
}
