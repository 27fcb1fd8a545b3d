// Stand-in for Compose's KeyEventType equality (obfuscated).
package app.encoding

object g5_2 {
    @JvmStatic
    fun a(type: Int, other: Int) = type == other
}
