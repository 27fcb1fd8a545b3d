/*
 * Drives the kitchen board end to end under Robolectric. MainActivity runs against StandInBackend
 * through BoardCase, and the tests tap nodes by their test tags. Each change is checked on screen,
 * in the view model and in the backend's order files read by fileStatus. Most tests first call
 * board(), which signs in and waits until all three example orders are drawn. Waits use a
 * 20-second limit, and the After method resets the default locale and the saved prefs.
 */
package app.kds

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.auth.QrSessionRepository
import app.kds.data.DevicePrefs
import app.kds.data.WsState
import backend.StandInBackend
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToneGenerator
import java.io.File
import java.util.Locale

class BoardTest : BoardCase() {
    /** Robolectric hands every test's view model the first test's Application, and so its prefs: clear them. */
    @After
    fun clean() {
        Locale.setDefault(Locale.US)
        runBlocking { vm.prefsStore.edit { it.clear() } }
    }

    private fun waitText(text: String) = compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    private fun waitGone(tag: String) = compose.waitUntil(20_000) { compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isEmpty() }
    /**
     * Matches the item row's merged text, ignoring case and allowing a substring, so a status word
     * inside a longer label is enough.
     */
    private fun label(ticket: String, item: String, text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasTestTag("kds-item-$ticket-$item") and hasText(text, substring = true, ignoreCase = true), useUnmergedTree = false).fetchSemanticsNodes().isNotEmpty() }
    /** Waits for the saved device prefs, read off the main thread while it keeps running. */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    private fun prefs(check: (DevicePrefs) -> Boolean) {
        val prefsStore = vm.prefsStore
        // Up to 100 reads with 200 ms pauses between them, about 20 seconds of sleeping before the
        // test gives up.
        repeat(100) {
            val read = GlobalScope.async(Dispatchers.IO) { prefsStore.loadDevicePrefs() }
            // Waiting through compose keeps the UI's main loop running while the read finishes on
            // the IO pool.
            compose.waitUntil(20_000) { read.isCompleted }
            // getCompleted is called only after isCompleted was seen, and it rethrows the read's
            // exception if the read failed.
            if (check(read.getCompleted())) return
            Thread.sleep(200)
        }
        throw AssertionError("device prefs not saved")
    }

    private fun board() {
        compose.signIn()
        compose.waitForTag("kds-item-$first-l1")
        // The first order is awaited by its l1 item and the other two by their bump buttons, so
        // all three tickets are drawn before a test acts.
        listOf(glovo, wolt).forEach { compose.waitForTag("kds-bump-$it") }
    }

    @Test
    fun opensOnSignInAndPasswordSignInOpensTheBoard() {
        compose.waitForTag("signin-submit")
        // Submitting the empty form already shows the auth error.
        compose.onNodeWithTag("signin-submit").performClick()
        waitText("Invalid email or password")
        // A wrong password and a locked account get the auth error.
        for ((email, password) in listOf("cook@kitchen.example" to "wrong", "locked@kitchen.example" to "too-many-tries")) {
            compose.signIn(email, password)
            compose.waitForIdle()
            compose.onNodeWithTag("signin-error").assertTextEquals("Invalid email or password")
            // signIn types with performTextInput, which adds to a field's text, so both fields are
            // emptied before the next pair is tried.
            compose.onNodeWithTag("signin-email").performTextReplacement("")
            compose.onNodeWithTag("signin-password").performTextReplacement("")
        }
        board()
        // The correct default account then reaches the board, and the view model's load state is
        // SignedIn.
        assertEquals(app.vallenor.AuthState.SignedIn, vm.loadStateFlow.value)
    }

    @Test
    fun codeSignInAsksForThePinAndShowsItsErrors() {
        compose.waitForTag("signin-qr")
        compose.onNodeWithTag("signin-qr").performClick()
        // The first code is rejected outright. The second asks for a PIN, where a wrong PIN shows
        // its error and the right one opens the board.
        compose.onNodeWithTag("qr-code").performTextInput("IDLE01")
        compose.onNodeWithTag("qr-submit").performClick()
        waitText("Code IDLE01 is not connected to an account.")
        compose.onNodeWithTag("qr-code").performTextReplacement("PIN4321")
        compose.onNodeWithTag("qr-submit").performClick()
        compose.waitForTag("qr-pin")
        compose.onNodeWithTag("qr-pin").performTextInput("0000")
        compose.onNodeWithTag("qr-submit").performClick()
        waitText("Invalid PIN. Please try again.")
        compose.onNodeWithTag("qr-pin").performTextReplacement("4321")
        compose.onNodeWithTag("qr-submit").performClick()
        compose.waitForTag("kds-ticket-$first")
    }

    @Test
    fun boardShowsTicketsWithItemsCombosLabelsAndNotes() {
        board()
        // Each text is searched in the unmerged tree, so it matches the single node that draws it
        // rather than a merged row.
        listOf("#41", "Table 4", "\ud83d\udc64 Tamar", "2\u00d7", "Medium \u00b7 + Cheese", "No onions", "GLV-5521", "W-88120", "Delivery", "Well done \u00b7 + Bacon", "\ud83c\udf71 Lunch set")
            .forEach { compose.waitUntil(20_000) { compose.onAllNodes(hasText(it), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() } }
        // The lunch set of the glovo order shows as its two members, each under the combo's name.
        compose.onNodeWithTag("kds-item-$glovo-l1:m0").assertExists()
        compose.onNodeWithTag("kds-item-$glovo-l1:m1").assertExists()
        assertTrue(compose.onNodeWithTag("kds-timer-$first", useUnmergedTree = true).fetchSemanticsNode().config.toString().contains(":"))
    }

    @Test
    fun tapStartBumpAndRecallAreShownAndSent() {
        board()
        compose.onNodeWithTag("kds-item-$first-l1").performClick()
        // A tap on an item shows Preparing and is saved to the backend as lowercase "preparing".
        label(first, "l1", "Preparing")
        compose.waitUntil(20_000) { fileStatus(first, "l1") == "preparing" }
        // Start moves the ticket's other item, l2, to Preparing as well.
        compose.onNodeWithTag("kds-start-$first").performClick()
        label(first, "l2", "Preparing")
        // Each change is sent on its own: the bump waits for the start's save so the server takes them in order.
        compose.waitUntil(20_000) { fileStatus(first, "l2") == "preparing" }
        // Bumping the second order and then the first removes the first ticket and marks both
        // orders' items ready in the files.
        compose.onNodeWithTag("kds-bump-$glovo").performClick()
        compose.onNodeWithTag("kds-bump-$first").performClick()
        waitGone("kds-ticket-$first")
        compose.waitUntil(20_000) { fileStatus(first, "l2") == "ready" && fileStatus(glovo, "l1") == "ready" }
        // The recall list shows the latest bump first: the first order was bumped after the
        // second, so it leads.
        assertEquals(listOf(first, glovo), vm.uiStateFlow.value.recall.map { it.orderId })
        compose.onNodeWithTag("kds-recall-toggle").performClick()
        // Recalling the second order draws its ticket again, with its lunch-set member back at
        // Preparing, and drops it from the recall list.
        compose.onNodeWithTag("kds-recall-$glovo").performClick()
        compose.waitForTag("kds-ticket-$glovo")
        label(glovo, "l1:m0", "Preparing")
        // Every ready item of the recalled order goes back to preparing, also one that was ready before the bump.
        compose.waitUntil(20_000) { fileStatus(glovo, "l2") == "preparing" }
        assertEquals(listOf(first), vm.uiStateFlow.value.recall.map { it.orderId })
    }

    @Test
    fun aFailedSendRollsBackWithAToast() {
        board()
        // With the backend stopped the tap cannot be saved: a toast reports the retry and the item
        // shows Queued again.
        StandInBackend.stop()
        compose.onNodeWithTag("kds-item-$first-l2").performClick()
        compose.waitForTag("kds-toast")
        compose.onNodeWithText("Could not save \u2014 retrying").assertExists()
        label(first, "l2", "Queued")
    }

    @Test
    fun locationStationsAndAllDayFilterAndCount() {
        board()
        compose.onNodeWithTag("kds-stations-toggle").performClick()
        // The cold station hides the third order but keeps the second; choosing all stations
        // brings the third back.
        compose.onNodeWithTag("kds-station-cold").performClick()
        waitGone("kds-ticket-$wolt")
        compose.onNodeWithTag("kds-ticket-$glovo").assertExists()
        compose.onNodeWithTag("kds-station-all").performClick()
        compose.waitForTag("kds-ticket-$wolt")
        compose.onNodeWithTag("kds-allday-toggle").performClick()
        // The all-day view counts each item across the shown tickets.
        listOf("4\u00d7 Burger", "2\u00d7 Greek salad", "1\u00d7 Kebab").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithTag("kds-location-select").performClick()
        // Riverside hides the first order, bumping the third then leaves the board empty, and All
        // locations shows the first order again.
        compose.onNodeWithText("Riverside").performClick()
        waitGone("kds-ticket-$first")
        compose.onNodeWithTag("kds-bump-$wolt").performClick()
        compose.waitForTag("kds-empty")
        compose.onNodeWithText("No active tickets").assertExists()
        compose.onNodeWithTag("kds-location-select").performClick()
        compose.onNodeWithText("All locations").performClick()
        compose.waitForTag("kds-ticket-$first")
    }

    @Test
    fun settingsPanelChangesAndKeepsTheSettings() {
        board()
        compose.onNodeWithTag("kds-settings-toggle").performClick()
        // The warn and late limits change by one step each.
        compose.onNodeWithTag("kds-plus-Warn after").performClick()
        compose.onNodeWithTag("kds-minus-Late after").performClick()
        compose.onNodeWithText("11 min").assertExists()
        compose.onNodeWithTag("kds-item-$glovo-l2").assertExists()
        // Hiding ready items removes the second order's l2 row, which is already ready.
        compose.onNodeWithText("Hide ready items").performClick()
        waitGone("kds-item-$glovo-l2")
        // The saved settings must match the panel's values together with the hide flag.
        prefs { it.settings == KdsSettings(11, 19, true) }
        compose.onNodeWithTag("kds-lang-ru").performClick()
        // The switch to Russian is seen through the translated heading.
        waitText("Сводка")
    }

    @Test
    fun soundToggleAndANewTicketIsAnnouncedOnceWithBeepAndFlash() {
        board()
        compose.onNodeWithTag("kds-sound-toggle").performClick()
        // Turning sound off is saved to the device prefs; turning it on again shows at once in the
        // view model.
        prefs { !it.soundOn }
        compose.onNodeWithTag("kds-sound-toggle").performClick()
        assertTrue(vm.uiStateFlow.value.soundOn)
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // Calls the app's init listener with SUCCESS, as the engine would once it is ready.
        shadowOf(tts).onInitListener.onInit(android.speech.tts.TextToSpeech.SUCCESS)
        // Copying the first order's file under a new id and order number 43 adds a new order to
        // the backend's data, which the board then picks up.
        File(data, "orders/LOC1/$first.order.json").readText()
            .replace(first, "1765881000000_N3W01").replace("\"orderNumber\": 41", "\"orderNumber\": 43")
            .let { File(data, "orders/LOC1/1765881000000_N3W01.order.json").writeText(it) }
        compose.waitForTag("kds-ticket-1765881000000_N3W01")
        // The new ticket flashes, a tone is played and its number with the location is spoken.
        assertTrue("1765881000000_N3W01" in vm.uiStateFlow.value.flashIds)
        assertTrue(ShadowToneGenerator.getPlayedTones().isNotEmpty())
        compose.waitUntil(20_000) { "#43 Old Town" in shadowOf(tts).spokenTextList }
        // Its first change gives the server's copy a newer updatedAt than the board's: still not new.
        val stamp = vm.tickets.first { it.id == "1765881000000_N3W01" }.updatedAt
        compose.waitForTag("kds-item-1765881000000_N3W01-l1")
        compose.onNodeWithTag("kds-item-1765881000000_N3W01-l1").performClick()
        compose.waitUntil(20_000) { vm.tickets.first { it.id == "1765881000000_N3W01" }.updatedAt != stamp }
        compose.waitForIdle()
        // After the item change moved updatedAt, the announcement has still been spoken only once.
        assertEquals(1, shadowOf(tts).spokenTextList.count { it == "#43 Old Town" })
    }

    @Test
    fun liveSyncShowsTheConnectionAndPushedChanges() {
        board()
        compose.waitUntil(20_000) { vm.syncer.status.value == WsState.Connected }
        waitText("Live")
        compose.onNodeWithTag("kds-item-$first-l1").performClick()
        compose.waitUntil(20_000) { fileStatus(first, "l1") == "preparing" }
        // The server pushes an older l1 with a new l2: l2 shows, the cook's l1 holds for 60 seconds.
        val file = File(data, "orders/LOC1/$first.order.json")
        // "was" is a temporary marker, so the two statuses swap without one replace undoing the
        // other: l1 goes from preparing to new, and l2 from new to preparing.
        file.writeText(file.readText().replace("\"preparing\"", "\"was\"").replace("\"new\"", "\"preparing\"").replace("\"was\"", "\"new\""))
        label(first, "l2", "Preparing")
        // l1 still shows Preparing although the pushed file says new.
        label(first, "l1", "Preparing")
        // Stopping the backend drops the connection, and the board shows Offline.
        StandInBackend.stop()
        waitText("Offline")
    }

    @Test
    fun signOutReturnsToSignInAndClearsTheSession() {
        board()
        compose.onNodeWithTag("kds-signout").performClick()
        compose.waitForTag("signin-submit")
        // Sign-out clears the stored session, not only the screen.
        assertFalse(runBlocking { QrSessionRepository(RuntimeEnvironment.getApplication()).isSignedIn() })
    }
}
