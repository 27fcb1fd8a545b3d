/*
 * Sends board commands through DelegateHolder's handleAction and checks item statuses and the
 * recall list. board() must run first: it waits for loaded tickets and a connected syncer, then
 * stops the syncer. Unmatched targets fall back to the oldest order, and the recall list keeps the
 * newest recall first.
 */
package androidx.lifecycle

import app.kds.BoardCase
import app.kds.ItemStatus
import app.kds.signIn
import app.kds.data.WsState
import app.kds.waitForTag
import intents.AppAction
import intents.Handled
import intents.Ignored
import intents.Rejected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BoardCommandTest : BoardCase() {
    private val handler by lazy { DelegateHolder(vm) }

    private fun board() {
        compose.signIn()
        compose.waitForTag("kds-ticket-$wolt")
        // Waits up to 20 s so that no ticket load or reconnect lands after the commands.
        compose.waitUntil(20_000) { vm.uiStateFlow.value.tickets.none { it.loading } && vm.syncer.status.value == WsState.Connected }
        // The board changes by the commands alone: a pushed reload of an order whose save is still
        // on its way would show the order as it was before the command.
        vm.syncer.stop()
    }

    private fun say(command: String?, target: String? = null, kind: String = "app_intent") =
        compose.runOnIdle { handler.handleAction(AppAction(kind, command, target)) }

    private fun statuses(orderId: String) = vm.uiStateFlow.value.tickets.first { it.orderId == orderId }.items.map { it.status }.toSet()

    private fun recalled() = vm.uiStateFlow.value.recall.map { it.orderId }

    @Test
    fun commandsStartBumpAndRecallTheTargetedOrders() {
        board()
        assertTrue(say("start") is Handled)
        assertEquals(setOf(ItemStatus.Preparing), statuses(first))
        assertEquals(setOf(ItemStatus.Queued), statuses(wolt))
        assertTrue(say("start_all", "newest") is Handled)
        assertEquals(setOf(ItemStatus.Preparing), statuses(wolt))

        // The space after the colon is tolerated, and the target still resolves to glovo.
        assertTrue(say("bump", "order: GLV-5521") is Handled)
        assertEquals(listOf(glovo), recalled())
        assertTrue(say("complete", "item:GREEK") is Handled)
        assertEquals(listOf(first, glovo), recalled())
        // Recalling newest takes back first, the latest recall; the wait below lets it reappear on
        // the board before complete all.
        assertTrue(say("recall", "newest") is Handled)
        assertEquals(listOf(glovo), recalled())
        compose.waitUntil(10_000) { vm.uiStateFlow.value.tickets.any { it.orderId == first } }
        assertTrue(say("complete", "all") is Handled)
        assertEquals(listOf(wolt, first, glovo), recalled())
    }

    @Test
    fun unknownTargetsFallBackToTheOldestAndEmptySelectionsAreRejected() {
        board()
        // order:99 matches nothing, so start falls back to the oldest order, first.
        assertTrue(say("start", "order:99") is Handled)
        assertEquals(setOf(ItemStatus.Preparing), statuses(first))
        assertTrue(say("bump", "table:4") is Handled)
        assertEquals(listOf(first), recalled())

        assertEquals(Rejected(""), say("complete", "item:pizza"))
        assertEquals(Rejected(""), say(null))
        assertEquals(Ignored, say("dance", "all"))
        assertEquals(Ignored, say("bump", kind = "chat"))
        assertEquals(listOf(first), recalled())
        // The first bare recall takes first off the recall list, so the second finds the list
        // empty and is rejected.
        say("recall")
        assertEquals(Rejected(""), say("recall"))
    }
}
