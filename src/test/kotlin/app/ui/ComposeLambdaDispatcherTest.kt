package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.material3.Text
import app.i18n.LocaleMatcher
import app.kds.AllDayEntry
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import voice.SessionState
import voice.VoiceUiState
import voicestrings.VoiceLocales

@RunWith(RobolectricTestRunner::class)
class ComposeLambdaDispatcherTest {
    private val rule = loweredRule()
    private val compose = rule.first

    @get:Rule
    val chain = rule.second

    @Test
    fun voiceIconsFollowTheSessionAndTheSoundSetting() {
        val res = VoiceLocales.forTag("en")
        val sound = mutableStateOf(true)
        val phase = mutableStateOf(SessionState.Idle)
        compose.setContent {
            Lowered(ComposeLambdaDispatcher(VoiceUiState(speakerEnabled = sound.value), 13, res))
            Lowered(ComposeLambdaDispatcher(phase.value, 12, "Mic"))
        }
        compose.onNodeWithContentDescription(res.soundOnLabel).assertExists()
        compose.onNodeWithContentDescription("Mic").assertExists()
        sound.value = false
        phase.value = SessionState.Listening
        compose.onNodeWithContentDescription(res.soundOffLabel).assertExists()
        compose.onNodeWithContentDescription("Mic").assertExists()
        phase.value = SessionState.Processing
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        // The spinning indicator leaves, so that its endless animation does not keep later tests busy.
        phase.value = SessionState.Idle
        compose.onNodeWithContentDescription("Mic").assertExists()
    }

    @Test
    fun listShowsItsRowsOrTheEmptyText() {
        val s = LocaleMatcher.forTag("en")
        val rows = mutableStateOf(emptyList<AllDayEntry>())
        compose.setContent { Lowered(ComposeLambdaDispatcher(rows.value, 10, s)) }
        compose.onNodeWithText(s.emptyListText).assertExists()
        rows.value = listOf(AllDayEntry("Burger", 2))
        compose.onNodeWithText("2\u00d7 Burger").assertExists()
    }

    @Test
    fun topBarShowsTheTitleAndGoesBack() {
        var back = 0
        compose.setContent { Lowered(ComposeLambdaDispatcher(g5.c_2("Scan code"), 7, { back++ })) }
        compose.onNodeWithText("Scan code").assertExists()
        compose.onNodeWithContentDescription("Back").performClick()
        assertEquals(1, back)
    }

    @Test
    fun libraryBodiesDoTheirWork() {
        val visible = mutableStateOf(true)
        compose.setContent {
            Lowered(ComposeLambdaDispatcher(w_2(visible), 0, @androidx.compose.runtime.Composable { Text("Hosted") }))
            Lowered(ComposeLambdaDispatcher(androidx.compose.foundation.layout.PaddingValues(), 8,
                { _: Any?, _: Any?, _: Any? -> }))
        }
        compose.onNodeWithText("Hosted").assertExists()
        visible.value = false
        compose.onNodeWithText("Hosted").assertDoesNotExist()
        val ref = kotlin.jvm.internal.s_2().apply { W = 10f }
        ComposeLambdaDispatcher(ref, 2, X.j0 { it / 2 }).invoke(14f, null)
        assertEquals(12f, ref.W)
    }
}
