// Stands in for smithy-kotlin serde-xml lexer internals: the text stream, lexer states, open tags, error format and references.
package xmllexer

import serde.DeserializationException
import util.LexerState
import xml.QualifiedName

/** The XML text and a read offset into it; read errors carry the same caret snippet as the lexer's. */
class TextStream(@JvmField val source: String) {
    @JvmField
    val end = source.length
    @JvmField
    var offset = 0

    fun peekMatches(text: String): Boolean = source.startsWith(text, offset)

    fun advanceIf(text: String): Boolean {
        if (!peekMatches(text)) return false
        offset += text.length
        return true
    }

    fun readOrError(condition: String): Char {
        if (offset >= end) fail("Unexpected end-of-doc while $condition")
        return source[offset++]
    }

    /** Steps back over the character just read. */
    fun rewind(condition: String) {
        if (offset < 1) fail("Unable to rewind while $condition")
        offset--
    }

    /** Returns the text before the next match of text and leaves the offset on that match. */
    fun readUntil(text: String, condition: String): String {
        val found = source.indexOf(text, offset)
        if (found < 0) fail("Unexpected end-of-doc while $condition")
        val read = source.substring(offset, found)
        offset = found
        return read
    }

    fun advance(length: Int, condition: String) {
        if (offset + length > end) fail("Unexpected end-of-doc while $condition")
        offset += length
    }

    fun sliceTo(endOffset: Int): String = source.substring(offset, endOffset)

    private fun fail(message: String): Nothing {
        val start = Math.max(0, offset - 3)
        val stop = Math.min(end - 1, offset + 3)
        val shown = ErrorFormat.newlines.replace(source.substring(start, stop + 1), "\u00b7")
        val caret = " ".repeat(offset - start) + "^"
        throw DeserializationException("$message\nAt offset $offset (showing range $start-$stop):\n$shown\n$caret")
    }
}

enum class LexerStates : LexerState {
    initial, beforeRoot, endOfDocument;

    override fun currentDepth() = 0
}

/** A tag whose children are being read; depth counts from 1 at the root. */
class OpenTag(@JvmField val name: QualifiedName, @JvmField val parent: OpenTag?, @JvmField val seenChildren: Boolean) : LexerState {
    @JvmField
    val depth: Int = (parent?.depth ?: 0) + 1

    override fun currentDepth() = depth

    companion object {
        @JvmStatic
        fun markSeenChildren(tag: OpenTag) = OpenTag(tag.name, tag.parent, true)
    }
}

/** A self-closing tag whose end element is still to be emitted. */
class EmptyTag(@JvmField val name: QualifiedName, @JvmField val parent: OpenTag?) : LexerState {
    @JvmField
    val depth: Int = (parent?.depth ?: 0) + 1

    override fun currentDepth() = depth
}

object ErrorFormat {
    @JvmField
    val newlines = Regex("\r\n|\r|\n")
}

object XmlReferences {
    @JvmField
    val decimalRef = Regex("#([0-9]+)")
    @JvmField
    val hexRef = Regex("#x([0-9a-fA-F]+)")
    @JvmField
    val namedEntities: Map<String, CharArray> = mapOf(
        "lt" to charArrayOf('<'), "gt" to charArrayOf('>'), "amp" to charArrayOf('&'),
        "apos" to charArrayOf('\''), "quot" to charArrayOf('"'))
}
