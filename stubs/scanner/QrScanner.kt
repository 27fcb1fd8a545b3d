// Stand-in for the camera and its barcode scanner (a device): hands the codes of each frame to the open listeners.
package scanner

import java.util.concurrent.CopyOnWriteArrayList

object QrScanner {
    private val listeners = CopyOnWriteArrayList<(List<i7.a_2>) -> Any?>()

    /** Starts delivering scanned codes to [listener] until the result is closed. */
    fun open(listener: (List<i7.a_2>) -> Any?): AutoCloseable {
        listeners.add(listener)
        return AutoCloseable { listeners.remove(listener) }
    }

    /** One run: the raw values of the codes seen in one frame. */
    fun deliver(vararg rawValues: String?) {
        val codes = rawValues.map { i7.a_2(it) }
        listeners.forEach { it(codes) }
    }
}
