// Stands in for CameraX's CameraFactory, which CameraX's start hands to the camera repository.
package camerafactory

interface CameraFactory {
    val availableCameraIds: List<String>

    /** Throws cameracore.CameraUnavailableException when the camera cannot be opened. */
    fun getCamera(cameraId: String): Any
}
