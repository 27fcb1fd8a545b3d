// Stands in for the code point to UTF-16 conversion smithy-kotlin's XML lexer uses.
package util

object CodePoints {
    @JvmStatic
    fun toChars(codePoint: Int): CharArray = Character.toChars(codePoint)
}
