// Stands in for CameraX's CameraCaptureSessionCompat (API 28 form) and its handler executor.
package sessioncompat

import android.hardware.camera2.CameraCaptureSession
import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

open class SessionAccess(@JvmField val session: CameraCaptureSession, @JvmField val executor: Executor?)

class ModernSessionAccess(session: CameraCaptureSession, executor: Executor?) : SessionAccess(session, executor)

class HandlerExecutor(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        if (!handler.post(command)) throw RejectedExecutionException("$handler is shutting down")
    }
}
