// Stand-in for smithy-kotlin's adapters between Okio sources and SdkSource
package F4

/** An Okio source reading from an SdkSource. */
class i_2(@JvmField val W: E4.G_2) : okio.Source {
    override fun read(sink: okio.Buffer, byteCount: Long): Long = W.read(sink, byteCount)

    override fun timeout(): okio.Timeout = okio.Timeout.NONE

    override fun close() = W.close()
}

/** An SdkSource reading from an Okio source. */
class g_2(private val source: okio.Source) : E4.G_2 {
    override fun read(sink: okio.Buffer, limit: Long): Long = source.read(sink, limit)

    override fun close() = source.close()
}
