// Stand-in for smithy-kotlin's JSON serializer under a renamed name: values go as text into one buffer; strings are quoted and escaped by the JSON string writer.
package serialization

import app.audio.ScoWriter
import auth.CharBuffer

class ValueSerializer {
    private val buffer = CharBuffer(16, 0)
    private val strings = ScoWriter(buffer)
    val writer = Writer()

    inner class Writer {
        fun writeText(text: String) = strings.appendRaw(text)
    }

    fun writeString(value: String) = strings.writeQuotedString(value)

    override fun toString() = buffer.toString()
}
