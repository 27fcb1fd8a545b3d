/*
 * Turns a one-argument callback into one of eight kind-specific actions or a toast: forwarding an
 * item tap, removing a waiter under a lock, shutting a recomposer down, recording a write,
 * chaining a modifier, repositioning a popup, or starting a media session for voice commands.
 * Kinds 6 and 7 return a DisposableEffectResult; every other kind returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.kds

import android.content.Context
import android.media.session.PlaybackState
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.collection.IdentityArraySet
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider
import app.support.Logger
import app.control.AssistantController
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import sync.WaiterQueue
import toast.onlyToast
import voice.MediaButtonCallback
import voice.VoiceController

/**
 * One class serves several callbacks: kind picks the branch and fixes how the target, extra and the
 * argument are cast, so a wrong pairing throws ClassCastException.
 */
class CallbackAdapter(val target: Any, val kind: Int, val extra: Any?): Lambda<Any>(1), kotlin.jvm.functions.Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        when(kind) {
            0 -> {
                (target as kotlin.jvm.functions.Function2<Ticket, KdsItem, Unit>)(extra as Ticket,
                    arg as KdsItem
                )
                return Unit
            }
            1 -> {
                val clock = target as BroadcastFrameClock
                // If the ref's element is null, the !! throws inside the lock before anything is
                // removed.
                val awaiter = extra as Ref.ObjectRef<Any?>
                kotlin.synchronized(clock.lock) {
                    (clock.awaiters as MutableList<Any>).remove(awaiter.element!!)
                }
                return Unit
            }
            2 -> {
                val queue = target as WaiterQueue
                // remove drops only the first equal entry and does nothing when none matches.
                kotlin.synchronized(queue.lock) {
                    (queue.waiters as MutableList<Any?>).remove(extra)
                }
                return Unit
            }
            3 -> {
                val recomposer = target as Recomposer
                val cause = arg as Throwable?
                val closeCause = extra as Throwable?
                kotlin.synchronized(recomposer.stateLock) {
                    // Example: with closeCause X and cause IOException, X ends up with the
                    // IOException suppressed; a CancellationException or a missing cause adds
                    // nothing.
                    if (closeCause != null && cause != null && cause !is CancellationException) {
                        closeCause.addSuppressed(cause)
                    }
                    // The cause and the ShutDown state are both set under stateLock, and the cause
                    // is set even when it is null.
                    recomposer.closeCause = closeCause
                    recomposer._state.value = Recomposer.State.ShutDown
                }
                return Unit
            }
            4 -> {
                // A null arg fails this cast; the write is recorded before the optional set is
                // updated.
                val value = arg as Any
                (target as ControlledComposition).recordWriteOf(value)
                (extra as IdentityArraySet<Any>?)?.add(value)
                return Unit
            }
            5 -> {
                (target as LayoutNode).modifier = (arg as Modifier).then(extra as Modifier)
                return Unit
            }
            6 -> {
                val popup = target as PopupLayout
                // The provider is set first so updatePosition uses it.
                popup.positionProvider = extra as PopupPositionProvider
                popup.updatePosition()
                return object : DisposableEffectResult {
                    // Nothing to release
                    override fun dispose() {}
                }
            }
            7 -> {
                val voiceController = extra as VoiceController
                // runCatching swallows any failure from executeCommand.
                val assistant = AssistantController(target as Context) { cmd ->
                    runCatching { voiceController.executeCommand(cmd) }
                }
                // A throwing step skips the rest, so a failing setCallback leaves the session
                // inactive; the error only reaches Logger.d.
                runCatching {
                    assistant.session.setCallback(MediaButtonCallback(assistant))
                    // Advertises play, pause and play/pause while paused at position 0 and speed
                    // 0.
                    assistant.session.setPlaybackState(
                        PlaybackState.Builder()
                            .setActions(
                                PlaybackState.ACTION_PLAY or PlaybackState.ACTION_PAUSE or
                                PlaybackState.ACTION_PLAY_PAUSE
                            )
                            .setState(PlaybackState.STATE_PAUSED, 0, 0f)
                            .build()
                    )
                    assistant.session.isActive = true
                }.onFailure { Logger.d() }
                return object : DisposableEffectResult {
                    override fun dispose() {
                        // The assistant lives until the effect that received this result is
                        // disposed.
                        assistant.release()
                    }
                }
            }
            else -> {
                // Any kind above 7 or below 0 shows the toast.
                onlyToast(target as Context, extra as MutableState<Boolean>)
                return Unit
            }
        }
    }
}
