// Stands in for WorkManager's SettableFuture; hands on to androidx.concurrent's future.
package settable

import androidx.concurrent.futures.AbstractResolvableFuture

class ValueFuture : AbstractResolvableFuture<Any?>() {
    fun complete(value: Any?) = set(value)
    fun fail(error: Throwable) = setException(error)
}
