// Stands in for CameraX's CameraXExecutors.mainThreadExecutor.
package shared

import android.os.Handler
import android.os.Looper
import sessioncompat.HandlerExecutor
import java.util.concurrent.Executor

object MainExecutors {
    /**
     * Builds a new executor on each call, while CameraX returns one shared instance.
     */
    fun mainThread(): Executor = HandlerExecutor(Handler(Looper.getMainLooper()))
}
