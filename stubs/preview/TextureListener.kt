// Stands in for CameraX's TextureViewImplementation and its surface texture listener, as far as the release callback uses them.
package preview

import android.graphics.SurfaceTexture

class TextureViewImpl {
    @JvmField
    var detachedSurfaceTexture: SurfaceTexture? = null
}

class TextureListener(@JvmField val owner: TextureViewImpl)
