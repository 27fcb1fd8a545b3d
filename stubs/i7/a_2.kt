// Stand-in for ML Kit's Barcode (obfuscated): the raw value.
package i7

class a_2(rawValue: String?) {
    @JvmField
    val a = Value(rawValue)

    class Value(private val rawValue: String?) {
        fun o() = rawValue
    }
}
