// Stands in for androidx.concurrent's CallbackToFutureAdapter.Completer as the holder calls it; hands on to the real one.
package concurrent

import androidx.concurrent.futures.CallbackToFutureAdapter

class ResultCompleter(private val completer: CallbackToFutureAdapter.Completer<Any?>) {
    fun set(value: Any?): Boolean = completer.set(value)
    fun setException(error: Throwable?): Boolean = completer.setException(error!!)
}
