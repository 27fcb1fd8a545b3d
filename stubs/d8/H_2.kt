// Stand-in for OkHttp's Response under its renamed name, over a real okhttp3.Response
package d8

import java.io.Closeable

class H_2(private val response: okhttp3.Response) : Closeable {
    @JvmField
    val c0: Body? = response.body?.let(::Body)

    override fun close() = response.close()

    /** The response body: d() is its length (-1 when unknown), y() its source. */
    class Body(private val body: okhttp3.ResponseBody) {
        fun d(): Long = body.contentLength()

        fun y(): okio.Source = body.source()
    }
}
