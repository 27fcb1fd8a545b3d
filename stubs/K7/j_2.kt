// Stand-in for Kotlin's isBlank and trim (obfuscated).
package K7

object j_2 {
    @JvmStatic
    fun F(text: CharSequence) = text.isBlank()

    @JvmStatic
    fun d0(text: CharSequence) = text.trim()
}
