// Stands in for CameraX's SessionConfig.ErrorListener (obfuscated b0_2): a, told that a surface of the config must be reset.
package androidx.camera.core.impl

fun interface b0_2 {
    fun a(config: e0_2)
}
