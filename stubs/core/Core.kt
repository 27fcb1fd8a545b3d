// Stands in for CameraX's camera state error and the merged runnable of the process lifecycle owner (kind 14, the delayed pause) and of a session's error listener.
package core

import androidx.camera.core.impl.b0_2
import androidx.camera.core.impl.e0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwnerCopy

data class FailureInfo(val code: Int, val cause: Throwable)

class DispatchRunnable(private val kind: Int, private val target: Any, private val arg: Any? = null) : Runnable {
    constructor(listener: b0_2, config: e0_2) : this(0, listener, config)

    override fun run() {
        if (kind == 14) {
            val owner = target as ProcessLifecycleOwnerCopy
            if (owner.resumedCounter == 0) {
                owner.pauseSent = true
                owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        } else {
            (target as b0_2).a(arg as e0_2)
        }
    }
}
