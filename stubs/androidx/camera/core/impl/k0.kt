// Stands in for CameraX's UseCaseAttachState.UseCaseAttachInfo (obfuscated k0): a use case's configs and whether it is attached (c) and active (d).
package androidx.camera.core.impl

class k0(@JvmField val a: e0_2, @JvmField val b: m0_2) {
    @JvmField
    var c = false
    @JvmField
    var d = false
}
