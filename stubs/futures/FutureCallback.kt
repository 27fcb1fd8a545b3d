// Stands in for CameraX's futures FutureCallback.
package futures

interface FutureCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(t: Throwable)
}
