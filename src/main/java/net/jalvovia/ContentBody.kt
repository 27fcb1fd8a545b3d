/*
 * Request body that hands out a readable source: either a channel given directly or the body of a
 * response.
 */
package net.jalvovia

import java.io.Closeable

class ContentBody private constructor(
    /** 0 when built from a channel, 1 when built from a response. */
    private val kind: Int,
    private val source: Closeable,
    override val contentLength: Long?
) : SourceBody() {

    override fun isOneShot() = true

    constructor(channel: E4.G_2, contentLength: Long?) : this(0, channel, contentLength)

    /**
     * The length is the response body's d() value when that is zero or more, and null otherwise;
     * c0 must not be null, or !! throws.
     */
    constructor(response: d8.H_2) : this(
        1, response, response.c0!!.let {
            if (it.d() >= 0) it.d() else null
        }
    )

    override fun readFrom(): E4.G_2 = when (kind) {
        0 -> source as E4.G_2
        else -> {
            // Each call reads the response body again through y(). An F4.i_2 is unwrapped to its W
            // field, and anything else is wrapped in F4.g_2.
            val bodySource = (source as d8.H_2).c0!!.y()
            if (bodySource is F4.i_2) bodySource.W else F4.g_2(bodySource)
        }
    }
}
