// Stands in for CameraX's DeferrableSurface.SurfaceClosedException (obfuscated D_2): W, the closed surface.
package androidx.camera.core.impl

class D_2(message: String, @JvmField val W: Any) : Exception(message)
