// The board palette's secondary text colour, packed, under an obfuscated name.
package o5

object a_2 {
    @JvmStatic
    val f: Long get() = theme.KdsColors.secondaryText
}
