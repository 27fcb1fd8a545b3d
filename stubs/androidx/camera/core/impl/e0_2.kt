// Stands in for CameraX's SessionConfig (obfuscated e0_2).
package androidx.camera.core.impl

open class e0_2
