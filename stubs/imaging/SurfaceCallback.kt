// Stand-in for CameraX's preview surface result listener (merged kind 0): releases the surface and its texture
package imaging

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.core.util.Consumer
import app.holder.SurfaceResult

class SurfaceCallback(private val surface: Surface, private val kind: Int, private val texture: SurfaceTexture) :
    Consumer<SurfaceResult> {
    override fun accept(result: SurfaceResult) {
        surface.release()
        texture.release()
    }
}
