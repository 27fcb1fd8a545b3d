// Stand-in for a Compose-based library's hit test (obfuscated).
package d4

fun interface C_2 {
    fun o(position: Long, target: H.c_2): Boolean
}
