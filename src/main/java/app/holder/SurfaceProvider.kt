package app.holder

/** Takes a camera surface request and answers it with a Surface (CameraX's Preview.SurfaceProvider). */
fun interface SurfaceProvider {
    fun onSurfaceRequested(request: SurfaceRequest)
}
