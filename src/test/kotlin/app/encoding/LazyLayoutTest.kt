/*
 * Composes a lazy item provider through renderScaffold with a hand-written column measure and
 * checks that the layout follows the item count. It then checks lookups made outside composition:
 * the search from key to index with a hint to fall back on, and the binary search over intervals.
 */
package app.encoding

import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import app.ui.LoweredCase
import callbacks.ContentCallback
import items.ItemProvider
import lazylist.Interval
import org.junit.Assert.assertEquals
import org.junit.Test
import runtime.GroupComposer
import screen.ScreenBody
import ui.UiModifier
import vectors.ItemVector

class LazyLayoutTest : LoweredCase() {
  /**
   * One header item at index 0, then tickets items from index 1, keyed header and ticket-n.
   */
  private fun items(tickets: Int) = ItemProvider(ItemVector(arrayOf(
    Interval(0, 1, { "header" }) { Text("Open tickets") },
    Interval(1, tickets, { "ticket-$it" }) { Text("Ticket ${it + 1}") }), 2))

  // Lays the items out in a column, as many as the provider holds.
  private val column = ContentCallback { scope, constraints ->
    val placeables = (0..count.intValue).flatMap { scope.measure(it, constraints.copy(minHeight = 0)) }
    scope.layout(constraints.maxWidth, placeables.sumOf { it.height }) {
      var y = 0
      placeables.forEach { it.place(0, y); y += it.height }
    }
  }

  /**
   * Declared after column but read only when the measure runs, so the order of initialisation does
   * not matter.
   */
  private val count = mutableIntStateOf(2)

  @Test fun composesTheItemsAndFollowsTheirChanges() {
    // The body reads count, so setting it recomposes with one more ticket.
    val body = ScreenBody { items(count.intValue) }
    compose.setContent {
      ContentScaffoldKt.renderScaffold(body, UiModifier(Modifier), null, column, GroupComposer(currentComposer), 0)
    }
    compose.onNodeWithText("Open tickets").assertIsDisplayed()
    compose.onNodeWithText("Ticket 2").assertIsDisplayed()
    count.intValue = 3
    compose.waitForIdle()
    compose.onNodeWithText("Ticket 3").assertIsDisplayed()
  }

  @Test fun lookupsOutsideTheItems() {
    val provider = items(3)
    // ticket-1 sits at index 2 (interval start 1 plus 1) and is found even with the wrong hint 5;
    // ticket-0 matches hint 1 directly.
    assertEquals(2, ListIndexHelper.indexOfElement(5, provider, "ticket-1"))
    assertEquals(1, ListIndexHelper.indexOfElement(1, provider, "ticket-0"))
    // An unknown or null key returns the hint unchanged.
    assertEquals(7, ListIndexHelper.indexOfElement(7, provider, "gone"))
    assertEquals(4, ListIndexHelper.indexOfElement(4, provider, null))
    // Index 3 lies in the ticket interval, 1; 0 and the out-of-range -2 map to the first interval,
    // as does any index in an empty vector.
    assertEquals(1, BinarySearchUtil.binarySearchIndex(3, provider.intervals))
    assertEquals(0, BinarySearchUtil.binarySearchIndex(0, provider.intervals))
    assertEquals(0, BinarySearchUtil.binarySearchIndex(-2, provider.intervals))
    assertEquals(0, BinarySearchUtil.binarySearchIndex(4, ItemVector(arrayOf(), 0)))
  }
}
