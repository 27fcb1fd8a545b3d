// Stands in for CameraX's CameraCaptureSessionCompat below API 28: calls go through the handler's executor.
package sessionlegacy

import android.hardware.camera2.CameraCaptureSession
import sessioncompat.HandlerExecutor
import sessioncompat.SessionAccess

class LegacySessionAccess(session: CameraCaptureSession, executor: HandlerExecutor) : SessionAccess(session, executor)
