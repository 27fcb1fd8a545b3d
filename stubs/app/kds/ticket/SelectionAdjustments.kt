// Stand-in for Compose foundation's selection adjustment helpers: snap to words or paragraphs, move a handle
package app.kds.ticket

import androidx.datastore.preferences.protobuf.k
import app.holder.SelectionLayout
import java.text.BreakIterator
import selection.CrossStatus
import selection.SegmentBoundary
import selection.Selection
import selection.SelectionAnchor
import text.TextLayout

object SelectionAdjustments {
    /** Widens both raw handles to the boundaries around them; crossed handles take the far sides. */
    fun snapToBoundary(layout: SelectionLayout, boundary: SegmentBoundary): Selection {
        val info = layout.info as k
        val text = (info.e as TextLayout).input.text.text
        val crossed = info.f() == CrossStatus.CROSSED
        val start = bounds(text, info.b, boundary)
        val end = bounds(text, info.c, boundary)
        return Selection(info.a(if (crossed) start.last else start.first), info.a(if (crossed) end.first else end.last), crossed)
    }

    /** The dragged handle follows the raw offset, character by character. */
    fun adjustAnchor(layout: SelectionLayout, info: k, anchor: SelectionAnchor): SelectionAnchor =
        moveAnchor(anchor, info, if (layout.isStartHandle) info.b else info.c)

    fun moveAnchor(anchor: SelectionAnchor, info: k, offset: Int): SelectionAnchor = anchor.copy(offset = offset)

    private fun bounds(text: String, offset: Int, boundary: SegmentBoundary): IntRange {
        if (boundary == SegmentBoundary.PARAGRAPH) {
            val end = text.indexOf('\n', offset)
            return text.lastIndexOf('\n', offset - 1) + 1..(if (end < 0) text.length else end)
        }
        val words = BreakIterator.getWordInstance().apply { setText(text) }
        val start = if (offset >= text.length || words.isBoundary(offset)) minOf(offset, text.length) else words.preceding(offset)
        val end = if (offset >= text.length) text.length else words.following(offset)
        return start..end
    }
}
