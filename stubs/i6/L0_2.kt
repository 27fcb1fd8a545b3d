// Stand-in for Kotlin's coerceIn (obfuscated).
package i6

object L0_2 {
    @JvmStatic
    fun f(value: Int, min: Int, max: Int) = value.coerceIn(min, max)

    @JvmStatic
    fun e(value: Float, min: Float, max: Float) = value.coerceIn(min, max)
}
