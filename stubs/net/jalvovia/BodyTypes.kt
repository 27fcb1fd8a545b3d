// Stand-in for smithy-kotlin's HTTP body kinds, byte-stream kinds and header maps under their renamed names
package net.jalvovia

/** Body read from a source. */
abstract class r_2 : RequestBody() {
    abstract fun readFrom(): E4.G_2
}

/** Body read from a channel. */
abstract class o_2 : RequestBody() {
    abstract fun readFrom(): E4.y_2
}

/** Body held as bytes. */
abstract class n_2 : RequestBody() {
    abstract fun toBytes(): ByteArray
}

/** A body made from a byte stream. */
interface c_2 {
    fun getStream(): q4.b_2
}

/** Channel byte stream: length, one-shot flag and the body it reads from. */
class v_2(val a: Long?, val b: Boolean, val c: Any?) : q4.b_2()

/** Byte-array byte stream: length and the body holding the bytes. */
class u_2(val a: Long?, val b: Any?) : q4.b_2()

/** Read-only values map, case-insensitive by name. */
interface f_2 {
    fun a(): Set<Map.Entry<String, List<String>>>

    fun b(name: String): List<String>?

    fun d(): Boolean

    fun isEmpty(): Boolean

    fun names(): Set<String>
}

/** Headers: a values map that can be asked whether it holds a name. */
interface l_2 : f_2 {
    fun contains(name: String): Boolean
}

/** Built headers. */
class m_2(values: Map<String, List<String>>) : l_2 {
    private val values: Map<String, List<String>> =
        java.util.TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER).apply { putAll(values) }

    override fun a(): Set<Map.Entry<String, List<String>>> = values.entries

    override fun b(name: String): List<String>? = values[name]

    override fun contains(name: String): Boolean = values.containsKey(name)

    override fun d(): Boolean = true

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun names(): Set<String> = values.keys

    override fun equals(other: Any?): Boolean = other is l_2 && a() == other.a()

    override fun hashCode(): Int = values.hashCode()
}

typealias HeaderMap = HeadersBuilder

typealias ErrorCode = okhttp3.internal.http2.ErrorCode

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
