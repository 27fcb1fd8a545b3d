// Stand-in for Kotlin's string-plus intrinsic under a renamed name
package text

object Strings {
    fun concat(first: String, second: Any?): String = first + second
}
