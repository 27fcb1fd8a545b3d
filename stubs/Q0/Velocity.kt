// Compose UI's addPointerInputChange (f_2.a) under an obfuscated name.
package Q0

import android.os.SystemClock
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.util.VelocityTracker

object f_2 {
    @JvmStatic
    fun a(tracker: VelocityTracker, change: P0.r_2) = tracker.addPosition(SystemClock.uptimeMillis(), Offset(Float.fromBits((change.c shr 32).toInt()), Float.fromBits(change.c.toInt())))
}
