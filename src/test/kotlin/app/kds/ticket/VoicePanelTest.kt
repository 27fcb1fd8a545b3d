package app.kds.ticket

import android.Manifest
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.kds.BoardRules
import app.kds.signIn
import app.kds.waitForTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import voice.SessionState

@RunWith(RobolectricTestRunner::class)
class VoicePanelTest {
    private val rules = BoardRules()

    @get:Rule
    val chain = rules.chain
    private val compose get() = rules.compose

    @Test
    fun theBoardOpensTheAssistantWhichListensAndTakesText() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.waitForTag("signin-email")
        compose.signIn()
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Speak")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Speak").performClick()
        val session = compose.activity.viewModel.audioHolder.value
        assertEquals(SessionState.Listening, session.uiState.value.phase)
        assertNotNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer())

        compose.onNodeWithText("Type instead").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("sound check")
        compose.onNodeWithText("Send").performClick()
        assertEquals("sound check", session.uiState.value.partial)
        assertTrue(session.uiState.value.phase in listOf(SessionState.Processing, SessionState.Speaking))
    }
}
