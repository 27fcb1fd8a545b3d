// Stand-in for Compose's grapheme break helpers: the break before or after an offset
package textbreaks

import java.text.BreakIterator

object TextBreaks {
    fun precedingBreak(offset: Int, text: String): Int =
        BreakIterator.getCharacterInstance().run { setText(text); preceding(offset) }.coerceAtLeast(0)

    fun followingBreak(offset: Int, text: String): Int =
        BreakIterator.getCharacterInstance().run { setText(text); following(offset) }.let { if (it == BreakIterator.DONE) text.length else it }
}
