/*
 * Renders ComposeLambdaDispatcher through Lowered inside the compose rule of LoweredCase; each
 * dispatcher takes a receiver, a case number and an argument, and the case picks which body runs.
 * The tests cover the voice bar icons, the all-day list's empty state, a top bar, lazy item lookup
 * by key and a set of library bodies, then call two input bodies directly outside composition.
 */
package app.ui

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.i18n.LocaleMatcher
import app.kds.AllDayEntry
import app.ui.compose2.A1_2
import lazylayout.SaveableHolder
import lazylist.Interval
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import voice.SessionState
import voice.VoiceUiState
import vectors.ItemVector
import voicestrings.VoiceLocales

class ComposeLambdaDispatcherTest : LoweredCase() {
    @Test
    fun voiceIconsFollowTheSessionAndTheSoundSetting() {
        val res = VoiceLocales.forTag("en")
        val phase = mutableStateOf(SessionState.Idle)
        compose.setContent {
            // Case 13 picks the speaker icon from the UI state, case 12 the mic icon labelled by
            // its argument.
            Lowered(ComposeLambdaDispatcher(VoiceUiState(speakerEnabled = false), 13, res))
            Lowered(ComposeLambdaDispatcher(phase.value, 12, "Mic"))
        }
        compose.onNodeWithContentDescription(res.soundOffLabel).assertExists()
        compose.onNodeWithContentDescription("Mic").assertExists()
        phase.value = SessionState.Listening
        // Listening still shows the mic.
        compose.onNodeWithContentDescription("Mic").assertExists()
        phase.value = SessionState.Processing
        compose.onNodeWithContentDescription("Mic").assertDoesNotExist()
        // While processing, the mic gives way to an indeterminate progress indicator.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
    }

    @Test
    fun emptyListShowsTheEmptyTextAndTheTopBarGoesBack() {
        val s = LocaleMatcher.forTag("en")
        var back = 0
        compose.setContent {
            Lowered(ComposeLambdaDispatcher(emptyList<AllDayEntry>(), 10, s))
            // Case 7 draws a top bar titled by the wrapped text, whose back button calls the
            // lambda.
            Lowered(ComposeLambdaDispatcher(g5.c_2("Scan code"), 7, { back++ }))
        }
        compose.onNodeWithText(s.allDayEmptyText).assertExists()
        compose.onNodeWithText("Scan code").assertExists()
        compose.onNodeWithContentDescription("Back").performClick()
        // One click, one call.
        assertEquals(1, back)
    }

    @Test
    fun lazyItemIsFoundAgainByItsKeyOrLeftOut() {
        // Three rows, Row 0 to Row 2, keyed by k and the index.
        val content = b0.i_2(ItemVector(arrayOf(Interval(0, 3, { "k$it" }) { Text("Row $it") }), 1))
        val items = b0.m_2(b0.E_2(b0.E_2.Ranges(mutableStateOf(0..2))), content, b0.KeyIndexMap(0..2, content))
        val moved = c0.m_2("k2", 0)
        val gone = c0.m_2("gone", 1)
        compose.setContent {
            val holder = SaveableHolder(null, emptyMap()).apply { wrappedHolder = rememberSaveableStateHolder() }
            Lowered(ComposeLambdaDispatcher(c0.n_2(holder) { items }, 3, moved))
            Lowered(ComposeLambdaDispatcher(c0.n_2(holder) { items }, 3, gone))
        }
        compose.onNodeWithText("Row 2").assertExists()
        compose.onNodeWithText("Row 1").assertDoesNotExist()
        // moved started at index 0 and was updated to 2, where key k2 lives, so Row 2 is composed;
        // gone keeps 1 and, since no item has that key, Row 1 is left out.
        assertEquals(listOf(2, 1), listOf(moved.c, gone.c))
    }

    @Test
    fun libraryBodiesDoTheirWork() {
        val visible = mutableStateOf(true)
        val saved = c0.G_2()
        val popup = s1.n_2()
        val factory = c0.n_2(Unit) { Unit }
        var measured: Any? = null
        compose.setContent {
            // Case 0 hosts the content only while visible is true.
            Lowered(ComposeLambdaDispatcher(w_2(visible), 0, @Composable { Text("Hosted") }))
            Lowered(ComposeLambdaDispatcher(androidx.compose.foundation.layout.PaddingValues(), 8, scoped { Text("In row") }))
            Lowered(ComposeLambdaDispatcher(Modifier, 6, @Composable { Text("Own handle") }))
            Lowered(ComposeLambdaDispatcher(Modifier.testTag("handle")))
            // The A1_2 style supplies LocalTextStyle, so the text shows its 30 sp size.
            Lowered(ComposeLambdaDispatcher(A1_2(TextStyle(fontSize = 30.sp)), 9, w0.a_2(0, @Composable { Text("${LocalTextStyle.current.fontSize}") }, true)))
            Lowered(ComposeLambdaDispatcher(saved, 5, scoped { Text("Saved") }))
            Lowered(ComposeLambdaDispatcher(popup, 11, mutableStateOf(@Composable { Text("Popup") })))
            // The measure block runs case 4, whose lambda records the factory from the scope and
            // lays out a 1 by 1 result.
            SubcomposeLayout { constraints ->
                ComposeLambdaDispatcher(factory, 4, { scope: Any?, _: Any? -> (scope as c0.t_2).let { measured = it.factory; it.layout(1, 1) {} } })
                    .invoke(this, o1.a_2(constraints.value)) as MeasureResult
            }
        }
        listOf("Hosted", "In row", "Own handle", "30.0.sp", "Saved", "Popup").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithTag("handle").assertExists()
        // Composing case 5 fills the saved holder's value.
        assertNotNull((saved.b.value as x0.g_2).c)
        assertTrue(popup.canCalculatePosition)
        assertSame(factory, measured)
        visible.value = false
        // Setting visible false removes the hosted content.
        compose.onNodeWithText("Hosted").assertDoesNotExist()

        val ref = kotlin.jvm.internal.Ref.FloatRef().apply { element = 10f }
        ComposeLambdaDispatcher(ref, 2, X.j0 { it / 2 }).invoke(14f, null)
        // Run outside composition: with 10 stored and 14 passed alongside the halving lambda, ref
        // ends at 12.
        assertEquals(12f, ref.element)
        val at = i6.r0_2.a(3f, 4f)
        val drag = P0.r_2(at)
        val last = kotlin.jvm.internal.Ref.LongRef()
        ComposeLambdaDispatcher(VelocityTracker(), 1, last).invoke(drag, F0.c_2(at))
        // Case 1 consumes the drag change and writes its position into last.
        assertTrue(drag.consumed)
        assertEquals(at, last.element)
    }
}
