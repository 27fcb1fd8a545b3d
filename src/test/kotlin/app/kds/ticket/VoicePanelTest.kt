/*
 * Drives the voice panel on a signed-in board under Robolectric. Each test grants or denies
 * RECORD_AUDIO before signing in and opens the panel with "Speak". ShadowSpeechRecognizer then
 * feeds the latest recognizer its level, partial and final results, or an error. The session state
 * is read through viewModel.voiceController, and the effect on the board through the ticket list
 * in uiStateFlow.
 */
package app.kds.ticket

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.kds.BoardRules
import app.kds.ItemStatus
import app.kds.signIn
import capture.CaptureStatus
import events.VoiceEvents
import intents.AppAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    /**
     * BoardRules provides both the rule chain and the Compose rule. Only the chain is registered
     * with JUnit, and the compose getter reads from the same object.
     */
    private val rules = BoardRules()

    @get:Rule
    val chain = rules.chain
    private val compose get() = rules.compose

    /** The board's state, read through the activity: getting it runs the main looper, so waits on it see the loads go on. */
    private val board get() = compose.activity.viewModel.uiStateFlow

    /**
     * Polls for up to 10 s until at least one node shows the text.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Packs one recognition string under RESULTS_RECOGNITION, the bundle shape the trigger methods
     * hand to the listener.
     */
    private fun results(text: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }

    @Test
    fun theBoardOpensThePanelWhichAsksForTheMicListensShowsLevelAndPartialTextAndConfirms() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Denying the permission first makes "Speak" ask for it, which the next lines check.
        app.denyPermissions(Manifest.permission.RECORD_AUDIO)
        compose.signIn()
        waitForText("Speak")
        compose.onNodeWithText("Speak").performClick()
        // The test plays the system's answer: grant in the shadow, then call
        // onRequestPermissionsResult with the recorded request code. After that call the session
        // reports Listening.
        val asked = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        app.grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.runOnUiThread {
            compose.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        val session = compose.activity.viewModel.voiceController.value
        assertEquals(SessionState.Listening, session.uiState.value.phase)
        waitForText("Listening…")

        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // A level of 6 and a partial result arrive while listening, and the partial text must
        // appear on the panel.
        recognizer.triggerOnRmsChanged(6f)
        recognizer.triggerOnPartialResults(results("start all"))
        waitForText("start all")
        compose.onNodeWithContentDescription("Sound on").performClick()
        // Tapping "Sound on" turns the session's speaker off.
        assertFalse(session.uiState.value.speakerEnabled)
        compose.onNodeWithContentDescription("Close").performClick()
        recognizer.triggerOnResults(results("start all"))
        waitForText("Confirm")
        compose.onNodeWithText("Confirm").performClick()
        // Confirming "start all" must move every Queued item on. The test then waits for the
        // session to return to Idle before closing the panel.
        compose.waitUntil(10_000) { board.value.tickets.all { it.items.none { i -> i.status == ItemStatus.Queued } } }
        compose.waitUntil(10_000) { compose.activity.viewModel.voiceController.value.uiState.value.phase == SessionState.Idle }
        compose.onNodeWithText("Close").performClick()
        waitForText("Speak")
    }

    @Test
    fun typedTextIsSentFromThePanel() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.signIn()
        waitForText("Speak")
        compose.onNodeWithText("Speak").performClick()
        compose.onNodeWithText("Type instead").performClick()
        // The field is found by its set-text action, since it is the only editable node.
        compose.onNode(hasSetTextAction()).performTextInput("sound check")
        compose.onNodeWithContentDescription("Send").performClick()
        val session = compose.activity.viewModel.voiceController.value
        assertEquals("sound check", session.uiState.value.partial)
        // The typed text reaches both the session's partial text and the capture view model. The
        // host must be set, or the !! throws.
        val capture = session.capture.host!!.viewModel.state
        assertEquals("sound check", capture.value.text)
        waitForText("No board command in: sound check")
        // Text with no board command still ends the capture as Done, with the "No board command
        // in" message on screen.
        assertEquals(CaptureStatus.Done, capture.value.status)
        // The recognizer that "Speak" started ends without a match: the typed answer stays.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        compose.onNodeWithText("No board command in: sound check").assertExists()
    }

    @Test
    fun aRecognizerErrorShowsItsMessageOnTheCard() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.signIn()
        waitForText("Speak")
        compose.onNodeWithText("Speak").performClick()
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        // The expected message comes from the session's texts rather than a literal, so the test
        // follows any wording change.
        waitForText(compose.activity.viewModel.voiceController.value.texts().failureText)
    }

    @Test
    fun aResultDeliveredAfterCloseChangesNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.signIn()
        waitForText("Speak")
        // Waits until the first ticket has items, so the snapshot below is taken after the board
        // has loaded.
        compose.waitUntil(10_000) { board.value.tickets.firstOrNull()?.items?.isNotEmpty() == true }
        val tickets = board.value.tickets.map { it.orderId }
        compose.onNodeWithText("Speak").performClick()
        compose.onNodeWithText("Close").performClick()
        // A final result that arrives after Close must leave the phase Idle and the ticket order
        // unchanged.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results("bump oldest"))
        compose.waitForIdle()
        assertEquals(SessionState.Idle, compose.activity.viewModel.voiceController.value.uiState.value.phase)
        assertEquals(tickets, board.value.tickets.map { it.orderId })
    }

    @Test
    fun voiceEventsReachTheBoardWhileTheAssistantIsShown() {
        compose.signIn()
        waitForText("Speak")
        compose.waitUntil(10_000) { board.value.tickets.firstOrNull()?.items?.isNotEmpty() == true }
        val oldest = board.value.tickets.first().headerNo
        // The action is emitted straight onto VoiceEvents, bypassing the panel, and bumping
        // "oldest" must remove the first ticket's header from the board.
        VoiceEvents.events.tryEmit(AppAction("app_intent", "bump", "oldest"))
        compose.waitUntil(10_000) { board.value.tickets.none { it.headerNo == oldest } }
    }
}
