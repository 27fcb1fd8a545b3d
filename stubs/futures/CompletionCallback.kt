// Stands in for CameraX's FutureCallback as the holder implements it.
package futures

interface CompletionCallback {
    fun onSuccess(result: Any?)
    fun onFailure(throwable: Throwable?)
}
