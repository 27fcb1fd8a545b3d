package capture

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

enum class CaptureStatus { Idle, Processing, Done, Failed }

/** What the capture screen shows: its status, the typed text and the assistant's answer (or the error). */
data class CaptureState(val status: CaptureStatus = CaptureStatus.Idle, val text: String = "", val result: Any? = null)

/** The capture state holder; compareAndSet(expected, next) writes next when expected is null or still current. */
class CaptureStates(initial: CaptureState) {
    private val flow = MutableStateFlow(initial)
    val value: CaptureState get() = flow.value

    fun asStateFlow() = flow.asStateFlow()

    fun compareAndSet(expected: Any?, next: Any?): Boolean {
        if (expected == null) {
            flow.value = next as CaptureState
            return true
        }
        return flow.compareAndSet(expected as CaptureState, next as CaptureState)
    }
}

/** Sends captured images and texts to the voice assistant: [send] takes (transcript, audio base64, mime type). */
class CaptureViewModel(private val send: suspend (String?, String?, String?) -> Any?) : ViewModel() {
    @JvmField
    val state = CaptureStates(CaptureState())

    fun launchJob(job: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = job)

    internal suspend fun submit(text: String?, base64: String?, mimeType: String?) {
        val result = runCatching { send(text, base64, mimeType) }
        state.compareAndSet(null, state.value.copy(
            status = if (result.isSuccess) CaptureStatus.Done else CaptureStatus.Failed,
            result = result.getOrElse { it.message },
        ))
    }
}

/** The screen that holds the capture view model. */
class CaptureHost(@JvmField val viewModel: CaptureViewModel)

/** What a capture callback reaches its screen through; null host once the screen is gone. */
class CaptureBridge(@JvmField var host: CaptureHost?)

class ImageCaptureJob(
    private val viewModel: CaptureViewModel,
    private val base64: String,
    private val mimeType: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submit(null, base64, mimeType)
}

class TextCaptureJob(private val viewModel: CaptureViewModel, private val text: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submit(text, null, null)
}
