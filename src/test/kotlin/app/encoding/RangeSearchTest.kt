/*
 * Tests RangeSearch lookups over three ParagraphRange values that follow one another by offset,
 * line and height, one of them empty at offset 5. It also tests the overlap walk, which reports
 * each hit through a callback that the helper below gathers into a list of start offsets.
 */
package app.encoding

import org.junit.Assert.assertEquals
import org.junit.Test
import text.ParagraphRange

class RangeSearchTest {
  private val paragraphs = arrayListOf(
    ParagraphRange(0, 5, 0, 2, 0f, 40f),
    ParagraphRange(5, 5, 2, 3, 40f, 60f),
    ParagraphRange(5, 12, 3, 4, 60f, 80f))

  /**
   * Puts start in the high 32 bits and end in the low 32 bits, so packed(3, 8) is (3 shl 32) or 8.
   */
  private fun packed(start: Int, end: Int) = (start.toLong() shl 32) or end.toLong()

  private fun overlapping(list: List<ParagraphRange>, start: Int, end: Int): List<Int> {
    val seen = mutableListOf<Int>()
    RangeSearch.forEachOverlapping(list, packed(start, end)) { seen.add((it as ParagraphRange).startIndex) }
    return seen
  }

  @Test fun findsParagraphsByOffsetLineAndHeight() {
    assertEquals(2, RangeSearch.findRangeIndex(7, paragraphs))
    // Offset 12 is the end of the last paragraph, and the expected result is the negative value
    // -4, not index 2.
    assertEquals(-4, RangeSearch.findRangeIndex(12, paragraphs))
    assertEquals(1, RangeSearch.findRangeIndexByInt(paragraphs, 2))
    assertEquals(2, RangeSearch.findRangeIndexByFloat(paragraphs, 60f))
    // The range 3..8 reports start offsets 0 and 5, and 5 appears only once, although two
    // paragraphs begin at offset 5.
    assertEquals(listOf(0, 5), overlapping(paragraphs, 3, 8))
  }

  @Test fun rangeStartOutsideEveryParagraph() {
    assertEquals(emptyList<Int>(), overlapping(emptyList(), 0, 4))
    val shifted = listOf(ParagraphRange(4, 9, 0, 1, 0f, 20f))
    assertEquals(listOf(4), overlapping(shifted, 1, 6))
    // A range that begins exactly at the shifted paragraph's end offset 9 reports nothing.
    assertEquals(emptyList<Int>(), overlapping(shifted, 9, 12))
  }
}
