package net.jalvovia

/** Channel-reading body whose length and one-shot flag are taken from [stream] once. */
class SourceRequestBody(
    private val stream: q4.a_2
) : SourceBody(), ByteStreamBody {
    /**
     * The flag and length are fixed here, while readFrom asks the stream again on each call.
     */
    private val oneShot: Boolean = stream.b()
    override fun getStream(): q4.b_2 = stream
    override val contentLength: Long? = stream.a()
    override fun isOneShot(): Boolean = oneShot
    override fun readFrom(): E4.G_2 = stream.c()
}
