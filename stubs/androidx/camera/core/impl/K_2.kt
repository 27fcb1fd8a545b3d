// Stand-in for CameraX's readable Config (obfuscated K_2): h looks an option up with a default
package androidx.camera.core.impl

interface K_2 {
    fun h(option: Any, default: Any?): Any?

    companion object {
        /** The per-format supported resolutions option: a List<Pair<Int, Array<Size>>>. */
        @JvmField
        val C: Any = "camerax.core.imageOutput.supportedResolutions"
    }
}
