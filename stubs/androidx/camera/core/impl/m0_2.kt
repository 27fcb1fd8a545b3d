// Stands in for CameraX's UseCaseConfig (obfuscated m0_2).
package androidx.camera.core.impl

interface m0_2 {
    /** The input image format; ImageFormat.UNKNOWN (0) unless a config sets one. */
    fun p(): Int = 0
}
