// Stands in for CameraX's UseCaseConfig (obfuscated m0_2); p() is its input format.
package androidx.camera.core.impl

interface m0_2 {
    fun p(): Int
}
