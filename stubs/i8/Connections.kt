// Stand-in for OkHttp's internal call and connection under their renamed names, over real OkHttp types
package i8

import java.net.Socket

class o_2(call: okhttp3.Call) {
    @JvmField
    val X = RequestTags(call.request())

    /** h() is the request's tag. */
    class RequestTags(private val request: okhttp3.Request) {
        fun h(): Any? = request.tag()
    }
}

/** A connection, equal to another wrapper of the same connection; f is its socket. */
data class q_2(private val connection: okhttp3.Connection) {
    val f: Socket? get() = connection.socket()

    override fun toString(): String = connection.toString()
}

/** A connection's raw socket, closed quietly with the call's streams. */
