package app.holder

import android.util.Size
import android.view.Surface
import androidx.core.util.Consumer
import pending.PendingFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/**
 * A camera's request for a Surface of [resolution]. The camera settles [session] when it is done with
 * the surface, or fails it with a [RequestCancelledException] when the request is cancelled.
 */
class SurfaceRequest(val resolution: Size, private val session: PendingFuture) {

    /** Reports a [SurfaceResult] to [resultListener] on [executor] once the session ends. */
    fun provideSurface(surface: Surface, executor: Executor, resultListener: Consumer<SurfaceResult>) {
        val callback = TaggedHolder(resultListener, 1, surface)
        session.addListener({
            try {
                callback.onSuccess(session.get())
            } catch (e: ExecutionException) {
                callback.onFailure(e.cause)
            } catch (e: CancellationException) {
                callback.onFailure(e)
            }
        }, executor)
    }
}

/** The outcome of a provided surface: code 0 when the camera used it, 1 when the request was cancelled. */
class SurfaceResult(val code: Int, val surface: Surface)

class RequestCancelledException(message: String) : Exception(message)

/** The value a default-kind callback completes its completer with. */
typealias ResultValue = Any
