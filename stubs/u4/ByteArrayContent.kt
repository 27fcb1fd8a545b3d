// Stand-in for smithy-kotlin's byte-array HTTP body
package u4

class a_2(private val bytes: ByteArray) : net.jalvovia.BytesBody() {
    override val contentLength: Long? = bytes.size.toLong()

    override fun isOneShot() = false

    override fun toBytes(): ByteArray = bytes
}
