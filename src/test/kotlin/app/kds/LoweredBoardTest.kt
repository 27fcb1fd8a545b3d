/*
 * Draws the board's lowered composable classes inside a real composition through Lowered, and
 * checks their text and that taps reach the callbacks passed in. Every test shows its content
 * through show, which puts it under the shown flag. The After method turns that flag off and
 * waits, so the content leaves the composition before the next test. The fixtures are one queued
 * item on one new ticket in a loaded board state.
 */
package app.kds

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.auth.QrSessionRepository
import app.i18n.LocaleMatcher
import app.ui.Lowered
import app.ui.LoweredCase
import app.vallenor.ValleNorState
import data.KdsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The lowered board classes drawn with a real Composer. */
@Suppress("UNCHECKED_CAST")
@Config(qualifiers = "w1280dp-h800dp-land")
class LoweredBoardTest : LoweredCase() {
    private val s = LocaleMatcher.forTag("en")
    private val item = KdsItem("l1", "l1", "l1", 0, "burger", "Burger", 2, listOf("Medium"), ItemStatus.Queued)
    private val ticket = Ticket("T1", "LOC1", "d", "#41", "Table 4", null, "dine-in", null, null, null, "new", listOf(item), false)
    private val board = ValleNorState(loading = false, tickets = listOf(ticket))
    private val shown = mutableStateOf(true)

    private fun show(content: @Composable () -> Unit) = compose.setContent { if (shown.value) content() }

    /** The content leaves before the test ends: none of its effects (the board's clock) is left running. */
    @After
    fun leave() {
        shown.value = false
        compose.waitForIdle()
    }

    @Test
    fun listScreenDrawsTheKitchenScreenWithItsActions() {
        val calls = mutableListOf<String>()
        // Only the item, start and sign-out callbacks record anything; the other callbacks are
        // empty.
        val screen = ListScreenContent(
            s, board, KdsRepository(QrSessionRepository(RuntimeEnvironment.getApplication())), { _, i -> calls += "item ${i.key}" },
            { calls += "start ${it.orderId}" }, { calls += "bump" }, {}, {}, {}, {}, {}, {}, { calls += "signout" }, 0, 0,
        )
        show { Lowered(screen) }
        compose.onNodeWithText("Offline").assertExists()
        compose.onNodeWithTag("kds-item-T1-l1").performClick()
        compose.onNodeWithTag("kds-start-T1").performClick()
        compose.onNodeWithTag("kds-signout").performClick()
        // The list keeps tap order, so each callback fired once and in the order of the clicks.
        assertEquals(listOf("item l1", "start T1", "signout"), calls)
    }

    @Test
    fun itemContentDrawsATicketCardWhoseItemTapGoesThroughTheCallbackAdapter() {
        val taps = mutableListOf<Pair<Ticket, KdsItem>>()
        val content = ItemContent(listOf(ticket), board, s, mutableStateOf(0L), { t, i -> taps += t to i }, {}, {})
        // ItemContent is cast to LazyColumn's item lambda and asked for index 0 only.
        show { LazyColumn { items(1, itemContent = content as @Composable LazyItemScope.(Int) -> Unit) } }
        compose.onNodeWithText("Table 4").assertExists()
        compose.onNodeWithTag("kds-item-T1-l1").performClick()
        // The callback receives the same ticket and item the content was built with.
        assertEquals(listOf(ticket to item), taps)
    }

    @Test
    fun wrappersDrawTheirContentAndTheTicketCardContentDrawsTheCard() {
        val bumped = mutableListOf<String>()
        // The card is built for the fixture ticket, and only its bump callback records.
        val card = TicketCardContent(ticket, 0L, KdsSettings(), true, s, {}, {}, { bumped += "T1" }, 0)
        val chip = TextContent("Grill", true, "chip-grill", {}, 0, 0)
        val note = @Composable { Text("No onions") }
        show {
            Column {
                // Each piece is cast to the Composer-and-Int function type that ComposableWrapper
                // takes; the last argument differs per wrapper.
                Lowered(ComposableWrapper(chip as Function2<Composer?, Int, Unit>, 0, 0))
                Lowered(ComposableWrapper(card as Function2<Composer?, Int, Unit>, 0, 1))
                Lowered(ComposableWrapper(note as Function2<Composer?, Int, Unit>, 0, 2))
            }
        }
        compose.onNodeWithTag("chip-grill").assertExists()
        compose.onNodeWithText("No onions").assertExists()
        compose.onNodeWithTag("kds-bump-T1").performClick()
        assertEquals(listOf("T1"), bumped)
    }

    @Test
    fun stationFilterContentsLibraryBranchDrawsAnOpenMenu() {
        val items = w0.a_2(0, @Composable { Text("Riverside") }, true)
        // The transition state starts at true, so the menu content is visible without waiting for
        // an enter animation.
        show { Lowered(StationFilterContent(MutableTransitionState(true), mutableStateOf(TransformOrigin.Center), ScrollState(0), Modifier, items, 2)) }
        // assertIsDisplayed checks that the item is laid out on screen, not only present in the
        // tree.
        compose.onNodeWithText("Riverside").assertIsDisplayed()
    }
}
