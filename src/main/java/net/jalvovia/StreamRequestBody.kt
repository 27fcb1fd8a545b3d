package net.jalvovia

/** Byte array body whose bytes and length come from [stream]. */
class StreamRequestBody(
    private val stream: BytesStream
) : BytesBody(), ByteStreamBody {

    override fun getStream(): q4.b_2 = stream

    /**
     * The bytes come from the stream's inner value, which must be an BytesBody, or the cast throws.
     */
    override fun toBytes(): ByteArray = (stream.b as BytesBody).toBytes()

    override val contentLength: Long? = stream.a
}
