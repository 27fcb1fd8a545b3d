package app.state

import android.os.Looper
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.snap
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Under Robolectric: coroutines on the plain JVM would load the android-all Build class and break later sandboxes. */
@RunWith(RobolectricTestRunner::class)
class CollectAndLaunchJobTest {
    /** The state writes post Compose's apply notifications to the main looper: run them before the test ends. */
    @After
    fun leaveTheMainLooperIdle() = shadowOf(Looper.getMainLooper()).idle()

    private val clock = object : MonotonicFrameClock {
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            yield()
            return onFrame(System.nanoTime())
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun animatesToTheLatestNewTargetThenCallsBack() = runBlocking(clock) {
        val holder = StateHolder(Animatable(0f) as Animatable<Any?, *>)
        val seen = mutableListOf<Any?>()
        val spec = mutableStateOf(snap<Any?>())
        val callback = mutableStateOf<(Any?) -> Unit>({ seen += it })
        suspend fun send(vararg targets: Float) = coroutineScope {
            val channel = Channel<Any?>(Channel.UNLIMITED)
            targets.forEach { channel.trySend(it) }
            channel.close()
            CollectAndLaunchJob(channel, holder, spec, callback).run(this)
        }
        send(1f, 2f, 3f)
        assertEquals(listOf<Any?>(3f), seen)
        assertEquals(3f, holder.current())
        // A target equal to the current one starts nothing.
        send(3f)
        assertEquals(listOf<Any?>(3f), seen)
    }
}
