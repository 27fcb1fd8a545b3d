// Stand-in for smithy-kotlin's Encodable: a URL part in decoded and encoded form
package encoding

class EncodedValue(val decoded: String, val encoded: String) {
    companion object {
        @JvmField
        val EMPTY = EncodedValue("", "")
    }
}
