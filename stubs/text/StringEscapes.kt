// Stand-in for kotlinx-serialization's JSON escape tables (renamed): marker 1 takes the string form, another marker is the letter after a backslash.
package text

object StringEscapes {
    @JvmField val strings = arrayOfNulls<String>(93)
    @JvmField val markers = ByteArray(93)

    init {
        for (c in 0 until 0x20) {
            strings[c] = "\\u%04x".format(c)
            markers[c] = 1
        }
        for ((c, letter) in listOf('"' to '"', '\\' to '\\', '\t' to 't', '\b' to 'b', '\n' to 'n', '\r' to 'r', '\u000c' to 'f')) {
            strings[c.code] = "\\$letter"
            markers[c.code] = letter.code.toByte()
        }
    }
}
