/*
 * IOException wrapper that carries an HTTP/2 error code.
 */
package net.jalvovia

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class StreamResetException(cause: IOException, val errorCode: ErrorCode) : a4.e_2(cause) {
    init {
        W.a.a(a4.c_2.b, true)
    }

    override fun toString(): String {
        var result = super.toString()
        // CANCEL adds nothing; any other code is appended, for example ";
        // HttpErrorCode(PROTOCOL_ERROR)".
        if (errorCode != ErrorCode.CANCEL) result += "; HttpErrorCode($errorCode)"
        return result
    }
}
