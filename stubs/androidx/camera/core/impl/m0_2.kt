// Stands in for CameraX's UseCaseConfig (obfuscated m0_2).
package androidx.camera.core.impl

interface m0_2
