// Stand-in for Compose's composition write recorder (obfuscated).
package o0

fun interface u_2 {
    fun z(value: Any)
}
