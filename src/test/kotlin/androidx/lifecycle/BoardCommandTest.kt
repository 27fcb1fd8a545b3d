package androidx.lifecycle

import app.kds.BoardRules
import app.kds.ItemStatus
import app.kds.signIn
import app.kds.waitForTag
import intents.AppAction
import intents.Handled
import intents.Ignored
import intents.Rejected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class BoardCommandTest {
    private val rules = BoardRules()
    private val compose = rules.compose

    @get:Rule
    val chain = rules.chain

    private val first = "1765880000000_K7QZ2"
    private val glovo = "1765880300000_M2XR8"
    private val wolt = "1765880600000_P4LN6"
    private val vm get() = compose.activity.viewModel
    private val handler by lazy { M_2(vm) }

    private fun board() {
        compose.signIn()
        compose.waitForTag("kds-ticket-$wolt")
        compose.waitUntil(10_000) { vm.uiStateFlow.value.tickets.none { it.loading } }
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

        assertTrue(say("bump", "order: GLV-5521") is Handled)
        assertEquals(listOf(glovo), recalled())
        assertTrue(say("complete", "item:GREEK") is Handled)
        assertEquals(listOf(first, glovo), recalled())
        assertTrue(say("recall", "newest") is Handled)
        assertEquals(listOf(glovo), recalled())
        compose.waitUntil(10_000) { vm.uiStateFlow.value.tickets.any { it.orderId == first } }
        assertTrue(say("complete", "all") is Handled)
        assertEquals(listOf(wolt, first, glovo), recalled())
    }

    @Test
    fun unknownTargetsFallBackToTheOldestAndEmptySelectionsAreRejected() {
        board()
        assertTrue(say("start", "order:99") is Handled)
        assertEquals(setOf(ItemStatus.Preparing), statuses(first))
        assertTrue(say("bump", "table:4") is Handled)
        assertEquals(listOf(first), recalled())

        assertEquals(Rejected(""), say("complete", "item:pizza"))
        assertEquals(Rejected(""), say(null))
        assertEquals(Ignored, say("dance", "all"))
        assertEquals(Ignored, say("bump", kind = "chat"))
        assertEquals(listOf(first), recalled())
        say("recall")
        assertEquals(Rejected(""), say("recall"))
    }
}
