// Stands in for emoji2's EmojiProcessor callback types: the rasterizer of one emoji, its span and the spannable result.
package emoji

import android.text.Spannable

interface EmojiProcessCallback {
    /** Called per emoji found in sequence[start, end); false stops processing. */
    fun handleEmoji(sequence: CharSequence, start: Int, end: Int, rasterizer: EmojiRasterizer): Boolean
    fun getResult(): Any?
}

/** One emoji's glyph; cache flag bit 4 means the system font draws it, so it needs no span. */
class EmojiRasterizer(@JvmField var cacheFlags: Int = 0)

class EmojiSpan(@JvmField val rasterizer: EmojiRasterizer)

class EmojiSpannable(text: Spannable) : Spannable by text
