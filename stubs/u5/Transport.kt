// Stand-in for datatransport's payload encoding, priority and transformer types.
package u5

data class Encoding(val name: String)

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

/** Turns an event payload into the bytes sent for the given encoding. */
fun interface Transformer {
    fun apply(value: Any?): ByteArray
}
