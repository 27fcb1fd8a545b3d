// Stand-in for Okio's internal path parsing from a buffer
package v8

import okio.Path.Companion.toPath

object c_2 {
    fun d(buffer: u8.i_2, normalize: Boolean): okio.Path = buffer.buffer.readUtf8().toPath(normalize)
}
