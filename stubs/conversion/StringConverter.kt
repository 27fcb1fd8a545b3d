// Stand-in for the SDK's setting value parsers (an enum's fromValue): convert is strict, resolve answers null for an unknown value.
package conversion

class StringConverter(private val values: List<String>) {
    fun convert(value: String): String =
        resolve(value) ?: throw IllegalArgumentException("Unknown value $value, expected one of: ${values.joinToString()}")

    fun resolve(value: String): String? = values.firstOrNull { it.equals(value.trim(), ignoreCase = true) }
}
