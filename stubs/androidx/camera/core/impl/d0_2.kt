// Stands in for CameraX's SessionConfig.ValidatingBuilder (obfuscated d0_2): collects the session configs of the attached use cases.
package androidx.camera.core.impl

class d0_2 {
    @JvmField
    val configs = ArrayList<e0_2>()

    fun a(config: e0_2) {
        configs.add(config)
    }
}
