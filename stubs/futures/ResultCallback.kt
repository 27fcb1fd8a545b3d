// CameraX's FutureCallback for results of any type.
package futures

typealias ResultCallback = FutureCallback<Any?>
