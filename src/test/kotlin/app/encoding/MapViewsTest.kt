/*
 * Checks FrozenMap's single-entry views and SingletonList's index and null-slot checks.
 */
package app.encoding

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.AbstractMap.SimpleImmutableEntry

class MapViewsTest {
  @Test fun singleEntryViews() {
    val map = FrozenMap("station", "grill")
    val entries = map.entries
    assertEquals(1, entries.size)
    assertTrue(entries.contains(SimpleImmutableEntry("station", "grill")))
    assertFalse(entries.contains(SimpleImmutableEntry("station", "bar")))
    assertEquals(SimpleImmutableEntry("station", "grill"), entries.iterator().next())
    val copy = arrayOfNulls<Any>(3)
    // copyInto writes the entry at the given offset, 1, and returns the next free index, 2.
    assertEquals(2, (entries as MapEntrySet).copyInto(1, copy))
    assertEquals(SimpleImmutableEntry("station", "grill"), copy[1])
    assertTrue(map.keys.contains("station"))
    assertFalse(map.keys.contains("grill"))
    assertEquals(listOf("station"), map.keys.toList())
    assertEquals(listOf("grill"), map.values.toList())
    assertEquals(mapOf("station" to "grill"), map)
    // An entry set over a flat key, value array has one entry per pair: four items give size 2.
    assertEquals(2, MapEntrySet(map, arrayOf("station", "grill", "course", "main")).size)
  }

  @Test fun listChecksItsIndexAndNullSlots() {
    // The first argument picks the array slot that element 0 reads; here that is the null at slot
    // 1, so reading it throws NullPointerException.
    val list = SingletonList(1, arrayOf<Any?>("key", null))
    try {
      // Only index 0 exists, so 1 is out of bounds.
      SingletonList(0, arrayOf<Any?>("key", "value"))[1]
      throw AssertionError("no IndexOutOfBoundsException")
    } catch (expected: IndexOutOfBoundsException) {
    }
    try {
      list[0]
      throw AssertionError("no NullPointerException")
    } catch (expected: NullPointerException) {
    }
    // The array form holds the one element, key.
    assertArrayEquals(arrayOf<Any?>("key"), SingletonList(0, arrayOf<Any?>("key", "value")).toTypedArray())
  }
}
