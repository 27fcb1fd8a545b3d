// Stands in for CameraX's SessionConfig (obfuscated e0_2): b() its surfaces, e its error listeners.
package androidx.camera.core.impl

open class e0_2 {
    @JvmField
    val surfaces = ArrayList<Any>()

    @JvmField
    val e = ArrayList<b0_2>()

    fun b(): List<Any> = surfaces
}
