/*
 * Tests ImagingWorker, whose constructor number selects the behaviour under test. The behaviours
 * are sRGB transfer curves, an identity text transformation, a retrying future resolver, selection
 * adjustment modes and a preview surface. The selection helpers build layouts over real text, so
 * word and paragraph boundaries come from the text itself.
 */
package imaging

import android.graphics.SurfaceTexture
import android.util.Size
import androidx.compose.ui.text.AnnotatedString
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.ResolvableFuture
import androidx.datastore.preferences.protobuf.k
import androidx.work.ListenableWorker
import app.holder.RequestCancelledException
import app.holder.SelectionLayout
import app.holder.SurfaceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import selection.Selection
import selection.SelectionAnchor
import text.TextLayout
import v4.DefaultOutcome

@RunWith(RobolectricTestRunner::class)
class ImagingWorkerTest {
    @Test
    fun srgbCurvesAreInversesAndKeepTheSign() {
        // Mode 1 is the sRGB encode curve: 1.055 × 0.5^(1/2.4) − 0.055 ≈ 0.73536. Mode 2 maps that
        // back to 0.5.
        assertEquals(0.7353569830524495, ImagingWorker(1).applyTransfer(0.5), 1e-9)
        assertEquals(0.5, ImagingWorker(2).applyTransfer(0.7353569830524495), 1e-9)
        // Negative input is mirrored: the curve runs on the magnitude and the sign is put back.
        assertEquals(-0.7353569830524495, ImagingWorker(1).applyTransfer(-0.5), 1e-9)
        // 0.001 falls in the linear segment, so it is only multiplied by 12.92.
        assertEquals(0.01292, ImagingWorker(1).applyTransfer(0.001), 1e-9)
        assertEquals(0.3, ImagingWorker(3).applyTransfer(0.3), 0.0)
    }

    @Test
    fun identityTransformationRetryAndOutcome() {
        val transformed = ImagingWorker(0).filter(AnnotatedString("abc"))
        assertEquals("abc", transformed.text.text)
        assertEquals(2, transformed.offsetMapping.originalToTransformed(2))
        // The worker is the future's resolver and completes it with a retry result.
        assertEquals(ListenableWorker.Result.retry(), CallbackToFutureAdapter.getFuture(ImagingWorker(0)).get())
        assertSame(DefaultOutcome, ImagingWorker(0).getOutcome(null))
    }

    private fun info(start: Int, end: Int, text: String) = k(start, end, TextLayout(TextLayout.Input(AnnotatedString(text))))

    private fun anchor(offset: Int) = SelectionAnchor(offset, 1L)

    @Test
    fun selectionIsAdjustedByMode() {
        assertEquals(Selection(anchor(3), anchor(1), true), ImagingWorker(5).resolveSelection(SelectionLayout(info(3, 1, "hello"), null, true)))
        // Mode 6 grows 1..7 to whole words: offset 1 in hello goes to 0, and offset 7 in world
        // goes to 11.
        assertEquals(Selection(anchor(0), anchor(11), false), ImagingWorker(6).resolveSelection(SelectionLayout(info(1, 7, "hello world"), null, true)))
        // Mode 7 grows to whole paragraphs: 1..4 spans the newline, so the selection covers all of
        // ab\ncd, 0..5.
        assertEquals(Selection(anchor(0), anchor(5), false), ImagingWorker(7).resolveSelection(SelectionLayout(info(1, 4, "ab\ncd"), null, true)))

        val previous = Selection(anchor(0), anchor(5), false)
        // Moving the end from the previous 5 to 8 keeps the start and takes the raw offset.
        assertEquals(Selection(anchor(0), anchor(8), false), ImagingWorker(0).resolveSelection(SelectionLayout(info(0, 8, "hello world"), previous, false)))
        // Dragging the end handle back onto the start collapses the selection: it is moved to the next break.
        assertEquals(Selection(anchor(0), anchor(1), false), ImagingWorker(0).resolveSelection(SelectionLayout(info(0, 0, "hello world"), previous, false)))
        // The end handle dragged onto a start at 2 moves to the break after its own offset, not the start's raw one.
        val fromTwo = Selection(anchor(2), anchor(5), false)
        assertEquals(Selection(anchor(2), anchor(3), false), ImagingWorker(0).resolveSelection(SelectionLayout(info(0, 2, "hello world"), fromTwo, false)))
    }

    /** Counts the released surface textures of the preview surfaces. */
    @Implements(SurfaceTexture::class)
    class CountingTexture {
        @Implementation
        fun release() {
            released++
        }

        companion object {
            /**
             * Every shadow instance shares this counter and nothing here resets it, so the loop
             * below reads it as a running total.
             */
            var released = 0
        }
    }

    @Test
    @Config(shadows = [CountingTexture::class])
    fun previewSurfaceIsReleasedWhenTheRequestEndsOrIsCancelled() {
        // Both ends are treated as the end of the request: normal completion and cancellation.
        val ends = listOf<(ResolvableFuture<Any?>) -> Unit>({ it.set(Unit) }, { it.setException(RequestCancelledException("cancelled")) })
        for ((count, end) in ends.withIndex()) {
            val session = ResolvableFuture.create<Any?>()
            ImagingWorker(0).onSurfaceRequested(SurfaceRequest(Size(640, 480), session))
            // count equals the textures released by earlier iterations, 0 before the first and 1
            // before the second. The texture must stay alive while the session is pending.
            assertEquals(count, CountingTexture.released)
            end(session)
            assertEquals(count + 1, CountingTexture.released)
        }
    }
}
