package net.jalvovia

/** Byte array body whose bytes and length come from [stream]. */
class StreamRequestBody(
    private val stream: u_2
) : n_2(), c_2 {

    override fun getStream(): q4.b_2 = stream

    /**
     * The bytes come from the stream's inner value, which must be an n_2, or the cast throws.
     */
    override fun toBytes(): ByteArray = (stream.b as n_2).toBytes()

    override val contentLength: Long? = stream.a
}
