// Stand-in for CameraX's CameraInfoInternal (obfuscated r_2): j gives the camera's sizes for a format
package androidx.camera.core.impl

import android.util.Size

interface r_2 {
    fun j(format: Int): List<Size>
}
