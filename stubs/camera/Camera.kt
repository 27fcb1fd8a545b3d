// Stands in for CameraX's Camera2CameraImpl and CaptureSession: the state their session callbacks read and change.
package camera

import android.util.Log
import app.holder2.TypedHolder
import core.FailureInfo

enum class RuntimeState { INITIALIZED, OPENED, CONFIGURED }

class CameraCoordinator(@JvmField var operatingMode: Int)

class CameraInfo(@JvmField val cameraId: String)

/** A camera: its coordinator, its use cases (a UseCaseAttachState TypedHolder) and its state. */
class CameraRuntime(@JvmField val coordinator: CameraCoordinator, @JvmField val useCases: TypedHolder, @JvmField val info: CameraInfo) {
    private var current = RuntimeState.INITIALIZED

    var failure: FailureInfo? = null

    val state get() = current

    fun setState(state: RuntimeState) = changeState(state, null, true)

    fun changeState(state: RuntimeState, failure: FailureInfo?, notify: Boolean) {
        current = state
        this.failure = failure
    }

    fun debugLog(message: String, error: Throwable?) {
        Log.d("Camera2CameraImpl", "{${info.cameraId}} $message", error)
    }
}

enum class SessionState { UNINITIALIZED, OPENING, OPENED, CLOSED, RELEASING, RELEASED }

interface SessionOpenerImpl {
    fun stop(): Boolean
}

class SessionOpener(@JvmField val delegate: SessionOpenerImpl)

/** A capture session: closeSession releases it. */
class SessionController(@JvmField val opener: SessionOpener) {
    @JvmField
    val lock = Any()

    @JvmField
    var state = SessionState.UNINITIALIZED

    fun closeSession() {
        state = SessionState.RELEASED
    }
}
