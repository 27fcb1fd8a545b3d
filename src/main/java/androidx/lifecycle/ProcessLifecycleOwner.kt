package androidx.lifecycle

import android.os.Handler

import core.DispatchRunnable

// The app's cut-down copy of lifecycle-process's ProcessLifecycleOwner, renamed so that both load.
class ProcessLifecycleOwnerCopy : LifecycleOwner {

    var startedCounter = 0

    var resumedCounter = 0

    var handler: Handler? = null

    var pauseSent = true

    var stopSent = true

    val registry: LifecycleRegistry = LifecycleRegistry(this)

    val delayedPauseRunnable = DispatchRunnable(14, this)

    val initializationListener = DelegateHolder(0, this)

    companion object {
        // One shared instance is created when the class loads.
        val instance = ProcessLifecycleOwnerCopy()
    }

    fun activityResumed() {
        // Only the call that raises resumedCounter to 1 acts. The first such call resumes the
        // lifecycle; later ones cancel a pending delayedPauseRunnable, which requires handler to be
        // set.
        if (++resumedCounter == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                pauseSent = false
            } else {
                val handler = this.handler
                handler!!.removeCallbacks(delayedPauseRunnable)
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = registry
}
