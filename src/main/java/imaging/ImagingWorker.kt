/*
 * Implements several unrelated interfaces on one class, and mode chooses the behavior where an
 * interface has more than one. applyTransfer converts a value between linear and sRGB forms.
 * resolveSelection turns a SelectionLayout into a Selection, either by fixed snapping or by an
 * adaptive path that moves only the dragged handle. onSurfaceRequested answers a SurfaceRequest
 * with a Surface backed by a new SurfaceTexture, and the remaining overrides return fixed or
 * pass-through results.
 */
package imaging

import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.AnnotatedString
import app.holder.SelectionLayout
import app.holder.SurfaceProvider
import app.holder.SurfaceRequest

import android.graphics.SurfaceTexture
import android.view.Surface

import androidx.datastore.preferences.protobuf.k

import color.TransferFunction

import com.amplifyframework.storage.s3.transfer.worker.RouterWorker

import feedback.Feedback

import futures.Completer
import futures.Resolver

import text.TextLayout

import textbreaks.TextBreaks

import selection.CrossStatus
import selection.SegmentBoundary
import selection.Selection
import selection.SelectionAnchor

import textinput.OffsetMapping
import app.encoding.ExecutorProvider

import app.kds.ticket.SelectionAdjustments

import v4.DefaultOutcome
import v4.Outcome
import v4.OutcomeProvider

import kotlin.math.abs
import kotlin.math.pow

public class ImagingWorker(public val mode: Int) : SurfaceProvider, TransferFunction, Resolver, VisualTransformation, OutcomeProvider {
    override fun attachCompleter(completer: Completer): Any? = RouterWorker.a(completer)

    /**
     * Ignores feedback, so every call yields DefaultOutcome.
     */
    override fun getOutcome(feedback: Feedback?): Outcome = DefaultOutcome

    /**
     * Leaves the text unchanged, with offsets mapped one-to-one.
     */
    override fun filter(workContext: AnnotatedString): TransformedText = TransformedText(workContext, OffsetMapping.IDENTITY)

    /**
     * Both curves work on the magnitude and restore the sign with copySign, so negative inputs
     * mirror positive ones. Each curve has a power segment above a threshold and a linear segment
     * below it. Example: mode 2 with v = -0.5 gives -(0.9479 * 0.5 + 0.0521)^2.4, about -0.214.
     * Modes other than 1 and 2 return v unchanged.
     */
    override fun applyTransfer(v: Double): Double = when (mode) {
        1 -> { // linear → sRGB
            var a = abs(v)
            val divisor: Double
            if (a >= 0.0031308049535603718) {
                a = a.pow(0.4166666666666667) - 0.05213270142180095
                divisor = 0.9478672985781991
            } else {
                divisor = 0.07739938080495357
            }
            Math.copySign(a / divisor, v)
        }
        2 -> { // sRGB → linear
            val a = abs(v)
            Math.copySign(if (a >= 0.04045) (0.9478672985781991 * a + 0.05213270142180095).pow(2.4) else a * 0.07739938080495357, v)
        }
        else -> v
    }

    /**
     * Modes 6 and 7 always snap to word or paragraph boundaries. Every mode other than 5, 6 and 7
     * adapts from the previous selection.
     */
    fun resolveSelection(layout: SelectionLayout): Selection = when (mode) {
        5 -> {
            val info = layout.info as k
            Selection(info.a(info.b), info.a(info.c), info.f() == CrossStatus.CROSSED)
        }
        6 -> SelectionAdjustments.snapToBoundary(layout, SegmentBoundary.WORD)
        7 -> SelectionAdjustments.snapToBoundary(layout, SegmentBoundary.PARAGRAPH)
        else -> {
            // Without a previous selection, the adaptive path falls back to word snapping.
            val prev = layout.previousSelection as Selection?
            if (prev == null) {
                SelectionAdjustments.snapToBoundary(layout, SegmentBoundary.WORD)
            } else {
                var result: Selection = prev
                val info = layout.info as k
                val previousAnchor: SelectionAnchor
                val activeHandle: SelectionAnchor
                val startHandle: SelectionAnchor
                val endHandle: SelectionAnchor
                // Only the dragged handle goes through adjustAnchor, and the other handle keeps
                // its previous anchor.
                if (layout.isStartHandle) {
                    previousAnchor = prev.start
                    activeHandle = SelectionAdjustments.adjustAnchor(layout, info, prev.start)
                    startHandle = activeHandle
                    endHandle = prev.end
                } else {
                    previousAnchor = prev.end
                    activeHandle = SelectionAdjustments.adjustAnchor(layout, info, prev.end)
                    startHandle = prev.start
                    endHandle = activeHandle
                }
                // If the handle is unchanged, the previous selection is returned as is and the
                // edge handling below is skipped.
                if (activeHandle != previousAnchor) {
                    // handlesCrossed is set when info reports CROSSED, or when it reports
                    // COLLAPSED and the start offset lies past the end offset.
                    val spansForward = info.f() == CrossStatus.CROSSED ||
                        info.f() == CrossStatus.COLLAPSED && startHandle.offset > endHandle.offset
                    result = Selection(startHandle, endHandle, spansForward)
                    val next = layout.info as k
                    val atStart = result.start
                    val atEnd = result.end
                    // Collapsed within one selectable, or stretching over the whole text across selectables
                    val atEdge = if (atStart.selectableId == atEnd.selectableId) {
                        atStart.offset == atEnd.offset
                    } else {
                        (if (result.handlesCrossed) atStart else atEnd).offset == 0 &&
                            (next.e as TextLayout).input.text.text.length == (if (result.handlesCrossed) atEnd else atStart).offset
                    }
                    // At such an edge the dragged anchor is moved to a break found by TextBreaks,
                    // but only when a previous selection exists and the text is non-empty.
                    if (atEdge) {
                        val text = (next.e as TextLayout).input.text.text
                        val existing = layout.previousSelection as Selection?
                        if (existing != null && text.length != 0) {
                            val length = text.length
                            val isStart = layout.isStartHandle
                            // The dragged handle's raw offset: b for the start handle, c for the end.
                            val caret = if (isStart) next.b else next.c
                            // There are three cases by caret. At 0 the anchor moves to the break
                            // after 0, which sets handlesCrossed true for the start handle and
                            // false for the end handle. At the text length it moves to the break
                            // before the length, which sets true for the end handle and false for
                            // the start handle. In between, the previous crossed flag is kept.
                            if (caret != 0) {
                                if (caret == length) {
                                    val boundary = TextBreaks.precedingBreak(length, text)
                                    result = if (!isStart) {
                                        result.copy(end = SelectionAdjustments.moveAnchor(result.end, next, boundary), handlesCrossed = true)
                                    } else {
                                        result.copy(start = SelectionAdjustments.moveAnchor(result.start, next, boundary), handlesCrossed = false)
                                    }
                                } else {
                                    val crossed = existing.handlesCrossed
                                    // A start handle that is not crossed, or an end handle that is
                                    // crossed, searches backward, and the other two combinations
                                    // search forward. Example: an uncrossed end handle at caret 4
                                    // in a 10-character text uses followingBreak(4, text).
                                    val boundary = if (isStart xor crossed) {
                                        TextBreaks.precedingBreak(caret, text)
                                    } else {
                                        TextBreaks.followingBreak(caret, text)
                                    }
                                    result = if (!isStart) {
                                        result.copy(end = SelectionAdjustments.moveAnchor(result.end, next, boundary), handlesCrossed = crossed)
                                    } else {
                                        result.copy(start = SelectionAdjustments.moveAnchor(result.start, next, boundary), handlesCrossed = crossed)
                                    }
                                }
                            } else {
                                val boundary = TextBreaks.followingBreak(0, text)
                                result = if (isStart) {
                                    result.copy(start = SelectionAdjustments.moveAnchor(result.start, next, boundary), handlesCrossed = true)
                                } else {
                                    result.copy(end = SelectionAdjustments.moveAnchor(result.end, next, boundary), handlesCrossed = false)
                                }
                            }
                        }
                    }
                }
                result
            }
        }
    }

    /**
     * Builds a SurfaceTexture whose default buffer size matches the requested resolution and wraps
     * it in a Surface. The Surface is handed over with a direct executor, and SurfaceCallback
     * receives both the surface and the texture.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        val texture = SurfaceTexture(0)
        texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        texture.detachFromGLContext()
        val surface = Surface(texture)
        request.provideSurface(surface, ExecutorProvider.direct(), SurfaceCallback(surface, 0, texture))
    }
}
