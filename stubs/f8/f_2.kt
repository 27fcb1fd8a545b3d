// Stand-in for OkHttp's closeQuietly under its renamed name
package f8

import java.io.Closeable
import java.net.Socket
import okhttp3.internal.closeQuietly

object f_2 {
    fun b(socket: Socket) = socket.closeQuietly()

    fun b(closeable: Closeable) = closeable.closeQuietly()
}
