// Kotlin's Unit under an obfuscated name.
package p7

object A_2 {
    @JvmField
    val a = Unit
}
