// Stand-in for smithy-kotlin's HTTP body kinds, byte-stream kinds and header maps
package net.jalvovia

/** Body read from a source. */
abstract class SourceBody : RequestBody() {
    abstract fun readFrom(): E4.G_2
}

/** Body read from a channel. */
abstract class ChannelBody : RequestBody() {
    abstract fun readFrom(): E4.y_2
}

/** Body held as bytes. */
abstract class BytesBody : RequestBody() {
    abstract fun toBytes(): ByteArray
}

/** A body made from a byte stream. */
interface ByteStreamBody {
    fun getStream(): q4.b_2
}

/** Channel byte stream: length, one-shot flag and the body it reads from. */
class ChannelStream(val a: Long?, val b: Boolean, val c: Any?) : q4.b_2()

/** Byte-array byte stream: length and the body holding the bytes. */
class BytesStream(val a: Long?, val b: Any?) : q4.b_2()

/** Read-only values map, case-insensitive by name. */
interface ValuesMap {
    fun a(): Set<Map.Entry<String, List<String>>>

    fun b(name: String): List<String>?

    fun d(): Boolean

    fun isEmpty(): Boolean

    fun names(): Set<String>
}

/** Headers: a values map that can be asked whether it holds a name. */
interface Headers : ValuesMap {
    fun contains(name: String): Boolean
}

/** Built headers. */
class BuiltHeaders(values: Map<String, List<String>>) : Headers {
    private val values: Map<String, List<String>> =
        java.util.TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER).apply { putAll(values) }

    override fun a(): Set<Map.Entry<String, List<String>>> = values.entries

    override fun b(name: String): List<String>? = values[name]

    override fun contains(name: String): Boolean = values.containsKey(name)

    override fun d(): Boolean = true

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun names(): Set<String> = values.keys

    override fun equals(other: Any?): Boolean = other is Headers && a() == other.a()

    override fun hashCode(): Int = values.hashCode()
}

/** Status code classes by range. */
enum class HttpStatus(val range: IntRange) {
    INFORMATION(100..199),
    SUCCESS(200..299),
    REDIRECT(300..399),
    CLIENT_ERROR(400..499),
    SERVER_ERROR(500..599);

    fun contains(value: Int): Boolean = value in range
}

data class HttpStatusCode(val value: Int)
