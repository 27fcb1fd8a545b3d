package net.jalvovia

/** Channel-writing body whose length and one-shot flag are taken from [stream] once. */
class OneShotStreamBody(
    private val stream: ChannelStream
) : ChannelBody(), ByteStreamBody {

    /**
     * Read once at construction, like contentLength, so later changes on the stream are not seen.
     */
    private val oneShot: Boolean = stream.b

    override fun getStream(): q4.b_2 = stream

    override val contentLength: Long? = stream.a

    override fun isOneShot(): Boolean = oneShot

    /**
     * Unlike the flag and length, this goes back to the stream on every call.
     */
    override fun readFrom(): E4.y_2 = (stream.c as ChannelBody).readFrom()
}
