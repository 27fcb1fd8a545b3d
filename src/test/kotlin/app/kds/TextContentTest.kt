/*
 * Checks that TextContent items drawn through Lowered, and an ItemContent card shown as a
 * LazyColumn row, find their buttons by test tag and pass clicks to the right callback. Each
 * callback appends a name to a list, so comparing the whole list checks both the order of the
 * clicks and that each handler fired exactly once.
 */
package app.kds

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.i18n.LocaleMatcher
import app.ui.Lowered
import app.ui.LoweredCase
import app.vallenor.ValleNorState
import org.junit.Assert.assertEquals
import org.junit.Test

class TextContentTest : LoweredCase() {
    @Test
    fun chipAndToggleDrawTheirTitleAndClick() {
        val clicks = mutableListOf<String>()
        // The third argument is the test tag that onNodeWithTag looks up below.
        val chip = TextContent("Grill", true, "chip-grill", { clicks += "chip" }, 0, 0)
        val toggle = TextContent("Bar", false, "toggle-bar", { clicks += "toggle" }, 0, 1)
        compose.setContent {
            Column {
                Lowered(chip)
                Lowered(toggle)
            }
        }
        compose.onNodeWithTag("chip-grill").performClick()
        compose.onNodeWithTag("toggle-bar").performClick()
        // If a handler fired twice, or the wrong one fired, this list would differ.
        assertEquals(listOf("chip", "toggle"), clicks)
    }

    @Test
    fun ticketCardStartAndBumpHandOnTheirTicketThroughActionAdapter() {
        val item = KdsItem("l1", "l1", "l1", 0, "burger", "Burger", 1, emptyList(), ItemStatus.Queued)
        val ticket = Ticket("T1", "LOC1", "d", "#1", null, null, "dine_in", null, null, null, "new", listOf(item), false)
        val calls = mutableListOf<String>()
        // Only the last two callbacks are checked. Each records the orderId of the ticket it
        // receives, so "T1" shows that the card passed on its own ticket.
        val card = ItemContent(listOf(ticket), ValleNorState(loading = false, tickets = listOf(ticket)), LocaleMatcher.forTag("en"),
            mutableStateOf(0L), { _, _ -> }, { calls += "start ${it.orderId}" }, { calls += "bump ${it.orderId}" })
        // The cast lets the card serve as the item content of a one-row LazyColumn, so row 0 draws
        // the single ticket.
        compose.setContent { LazyColumn { items(1, itemContent = card as @Composable LazyItemScope.(Int) -> Unit) } }
        // Button tags carry the ticket's orderId, here "T1".
        compose.onNodeWithTag("kds-start-T1").performClick()
        compose.onNodeWithTag("kds-bump-T1").performClick()
        assertEquals(listOf("start T1", "bump T1"), calls)
    }
}
