package app.kds

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.control.AssistantController
import app.ui.StateWriteCase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import sync.WaiterQueue
import voice.MediaButtonCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Checks that MediaButtonCallback passes headset keys and pause to AssistantController, and checks
 * CallbackAdapter, whose number picks what invoke does with its receiver and extra value. Code 1
 * removes a frame-clock awaiter and code 2 a waiter from a WaiterQueue. Code 3 shuts a Recomposer
 * down and keeps the failure on a close cause, and code 8 shows a toast guarded by a state flag.
 */
class CallbackAdapterTest : StateWriteCase() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun headsetButtonsRunTheAssistantAction() {
        val actions = ArrayList<Any?>()
        val callback = MediaButtonCallback(AssistantController(context) { actions += it })
        fun press(key: Int) = callback.onMediaButtonEvent(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, key)))
        assertTrue(press(KeyEvent.KEYCODE_HEADSETHOOK))
        assertTrue(press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
        callback.onPause()
        // Two handled key presses plus onPause give three actions.
        assertEquals(3, actions.size)
    }

    @Test
    fun cancelledWaitersLeaveClockAndLatch() {
        val clock = BroadcastFrameClock()
        val job = GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) { clock.withFrameNanos { } }
        assertTrue(clock.hasAwaiters)
        // The adapter gets the clock's single awaiter inside an ObjectRef.
        val awaiter = Ref.ObjectRef<Any?>().apply { element = (clock.awaiters as List<*>).single() }
        CallbackAdapter(clock, 1, awaiter).invoke(null)
        assertTrue((clock.awaiters as List<*>).isEmpty())
        // The coroutine is cancelled only after the check, so the adapter alone emptied the list.
        job.cancel()

        val latch = WaiterQueue()
        val waiter = Continuation<Unit>(EmptyCoroutineContext) { }
        latch.waiters.add(waiter)
        CallbackAdapter(latch, 2, waiter).invoke(null)
        assertTrue(latch.waiters.isEmpty())
    }

    @Test
    fun recomposerShutsDownKeepingTheFailure() {
        val recomposer = Recomposer(EmptyCoroutineContext)
        val closeCause = IllegalStateException("closed")
        CallbackAdapter(recomposer, 3, closeCause).invoke(CancellationException("stopped"))
        // The CancellationException is not kept as suppressed; the RuntimeException is, so exactly
        // its message remains.
        CallbackAdapter(recomposer, 3, closeCause).invoke(RuntimeException("runner failed"))
        assertEquals(Recomposer.State.ShutDown, recomposer.currentState.value)
        assertEquals(listOf("runner failed"), closeCause.suppressed.map { it.message })
    }

    @Test
    fun toastShowsOnce() {
        val shown = mutableStateOf(false)
        CallbackAdapter(context, 8, shown).invoke(null)
        // Code -1 shows no second toast once code 8 has set the state.
        CallbackAdapter(context, -1, shown).invoke(null)
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(shown.value)
    }
}
