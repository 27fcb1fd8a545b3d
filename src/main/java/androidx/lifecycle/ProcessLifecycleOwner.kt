package androidx.lifecycle

import android.os.Handler

import core.DispatchRunnable

// The app's cut-down copy of lifecycle-process's ProcessLifecycleOwner, renamed so that both load.
class ProcessLifecycleOwnerCopy : LifecycleOwner {

    var W = 0

    var X = 0

    var a0: Handler? = null

    var Y = true

    var Z = true

    val b0: LifecycleRegistry = LifecycleRegistry(this)

    val c0 = DispatchRunnable(14, this)

    val d0 = M_2(0, this)

    companion object {
        // One shared instance is created when the class loads.
        val e0 = ProcessLifecycleOwnerCopy()
    }

    fun a() {
        // Only the call that raises X to 1 acts. The first such call resumes the lifecycle; later
        // ones cancel a pending c0, which requires a0 to be set.
        if (++X == 1) {
            if (Y) {
                b0.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                Y = false
            } else {
                val handler = this.a0
                handler!!.removeCallbacks(c0)
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = b0
}
