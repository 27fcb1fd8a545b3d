// Stand-in for OkHttp's Http2Stream (obfuscated); settings and error codes are OkHttp's.
package l8

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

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
