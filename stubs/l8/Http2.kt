// Stand-ins for OkHttp's Http2Connection and Http2Stream (obfuscated); settings and error codes are OkHttp's.
package l8

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

typealias C_2 = okhttp3.internal.http2.Settings

typealias c_2 = ErrorCode

/** A connection: its listener (X) and name (Z). */
class p_2(@JvmField val X: Listener, @JvmField val Z: String) {
    abstract class Listener {
        /** onSettings. */
        open fun a(connection: p_2, settings: C_2) {}

        /** onStream. */
        abstract fun b(stream: y_2)
    }
}

/** A stream: the code and cause it was closed with. */
open class y_2(@JvmField val id: Int) {
    @JvmField
    var errorCode: ErrorCode? = null
    @JvmField
    var errorException: IOException? = null

    open fun c(code: ErrorCode, cause: IOException?) {
        if (errorCode == null) {
            errorCode = code
            errorException = cause
        }
    }
}
