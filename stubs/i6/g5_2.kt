// Stand-in for Compose's KeyEventType equality (obfuscated).
package i6

object g5_2 {
    @JvmStatic
    fun a(a: Int, b: Int) = a == b
}
