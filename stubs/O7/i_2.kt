// Stand-in for a Compose receiver of one value (obfuscated).
package O7

fun interface i_2 {
    fun e(value: Any?)
}
