/*
 * Tests three TypedHolder-based parts through their public calls: a form-URL struct serializer
 * writing into an SdkBuffer, an XML lexer over a TextStream, and a chunk-signing ReadChannel. Each
 * test builds its input in memory and drains the part fully. It then compares the exact output
 * text or error message, so any change to encoding, token shape or message layout fails here.
 */
package app.holder2

import auth.Signer
import auth.SigningConfig
import http.TrailingHeaders
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import sdkio.ReadChannel
import sdkio.SdkBuffer
import serde.DeserializationException
import serde.FieldDescriptor
import serde.ObjectDescriptor
import serde.SerialKind
import xml.BeginElement
import xml.EndElement
import xml.Namespace
import xml.QualifiedName
import xml.TextToken
import xml.XmlToken
import xmllexer.TextStream

class TypedHolderSerdeTest {
    /**
     * Every descriptor has string kind and index 0; only the SerialNameTrait differs, and that
     * name becomes the key in the form output.
     */
    private fun field(name: String) = FieldDescriptor(SerialKind.string, 0, setOf(SerialNameTrait(name)))

    @Test fun formUrlStructWritesLiteralsThenPrefixedFields() {
        val buffer = SdkBuffer()
        // The QueryLiteral pairs are written before any field, and values are percent-encoded:
        // "List Users" becomes List%20Users and "a b&c" becomes a%20b%26c.
        val struct = FormUrlSerializer(buffer, "").beginStruct(
                ObjectDescriptor(setOf(QueryLiteral("Action", "List Users"), QueryLiteral("Version", "2"))))
        struct.stringField(field("Name"), "a b&c")
        struct.intField(field("Max"), 5)
        struct.booleanField(field("On"), true)
        // A nested struct's keys are joined to the outer field name with a dot, giving
        // Filter.Key=k.
        struct.structField(field("Filter")) { it.beginStruct(ObjectDescriptor(emptySet())).stringField(field("Key"), "k") }
        (struct as TypedHolder).updateElement(field("Tags")) { it.entry("x", "1") }
        struct.endStruct()
        assertEquals("Action=List%20Users&Version=2&Name=a%20b%26c&Max=5&On=true&Filter.Key=k"
                + "&Tags.entry.1.key=x&Tags.entry.1.value=1", buffer.inner.readUtf8())

        val blank = SdkBuffer()
        // A one-space prefix puts nothing in front of the keys, and the pairs reach the buffer
        // even though endStruct is never called.
        FormUrlSerializer(blank, " ").beginStruct(ObjectDescriptor(setOf(QueryLiteral("A", "1")))).stringField(field("N"), "v")
        assertEquals("A=1&N=v", blank.inner.readUtf8())
    }

    private fun tokens(xml: String): List<XmlToken> {
        val lexer = TypedHolder(TextStream(xml))
        val out = ArrayList<XmlToken>()
        // The Elvis return leaves the endless loop at the first null event.
        while (true) out.add(lexer.nextEvent() ?: return out)
    }

    @Test fun xmlLexerReadsTagsTextNamespacesAndReferences() {
        val r = QualifiedName("r", null)
        val a = QualifiedName("a", null)
        val b = QualifiedName("b", null)
        // In the expected tokens the declaration and the comment are gone. The references are
        // decoded and joined with the CDATA text into one token, whitespace between sibling
        // elements is dropped, and the children carry depth 2 under the depth-1 root.
        assertEquals(listOf(
                BeginElement(1, r, mapOf(QualifiedName("id", "s") to "7"), listOf(Namespace("urn:d", null), Namespace("urn:s", "s"))),
                BeginElement(2, a, emptyMap(), emptyList()),
                TextToken(2, "x & AB<c>"),
                EndElement(2, a),
                BeginElement(2, b, emptyMap(), emptyList()),
                EndElement(2, b),
                EndElement(1, r)),
                tokens("<?xml version=\"1.0\"?>\n<r xmlns=\"urn:d\" xmlns:s=\"urn:s\" s:id='7'>"
                        + "<a>x &amp; &#65;&#x42;<![CDATA[<c>]]><!-- no --></a> <b/>\n</r>"))
        // Whitespace that is an element's whole content is kept as a text token.
        assertEquals(listOf(BeginElement(1, a, emptyMap(), emptyList()), TextToken(1, " "), EndElement(1, a)), tokens("<a> </a>"))
    }

    private fun lexError(xml: String): String {
        try {
            tokens(xml)
        } catch (e: DeserializationException) {
            return e.message!!
        }
        throw AssertionError("no error for $xml")
    }

    @Test fun badXmlFailsWithTheOffsetShown() {
        // The snippet spans three characters on each side of the offset, clipped to the text:
        // offset 6 in a 7-character document gives range 3-6, and the caret sits under the fourth
        // shown character.
        assertEquals("Unexpected '/b' tag while looking for '/a' tag\nAt offset 6 (showing range 3-6):\n</b>\n   ^", lexError("<a></b>"))
        // Here offset 6 is the newline after &x;, range 3-9 needs no clipping, and the newline is
        // shown as a middle dot.
        assertEquals("Unknown reference 'x'\nAt offset 6 (showing range 3-9):\n&x;\u00b7</a\n   ^", lexError("<a>&x;\n</a>"))
        assertTrue(lexError("<a>text").startsWith("Unexpected end-of-doc while reading text node\n"))
        assertTrue(lexError("<a b=c/>").startsWith("Unexpected 'c' while trying to read attribute value\n"))
        assertTrue(lexError("<a:b:c/>").startsWith("Cannot understand qualified name 'a:b:c'\n"))
    }

    private class BytesChannel(data: String) : ReadChannel {
        val bytes = SdkBuffer().also { it.inner.writeUtf8(data) }
        override var closedCause: Throwable? = null
        override val availableForRead get() = bytes.inner.size.toInt()
        override val isClosedForRead get() = bytes.inner.size == 0L
        override val isClosedForWrite = true
        override fun cancel(cause: Throwable?): Boolean {
            closedCause = cause
            return true
        }
        override suspend fun read(sink: SdkBuffer, limit: Long) = bytes.read(sink, limit)
    }

    /** Each signature is the previous one followed by the chunk's size. */
    private val signer = object : Signer {
        // With "p" as the seed, the 5-byte chunk signs as p5 and the empty final chunk then signs
        // as p50.
        override suspend fun signChunk(chunkBody: ByteArray, previousSignature: ByteArray, config: SigningConfig) =
                String(previousSignature).plus(chunkBody.size).toByteArray()
    }

    @Test fun awsChunkedReadsSignedChunksThenTheTrailer() = runBlocking {
        val channel = BytesChannel("hello")
        val reader = TypedHolder(channel, signer, SigningConfig(), "p".toByteArray(),
                TrailingHeaders(mapOf("x-amz-checksum-crc32" to "abc")))
        assertEquals(5, reader.availableForRead)
        assertFalse(reader.isClosedForRead)
        val sink = SdkBuffer()
        while (reader.read(sink, 4) >= 0) {
        }
        // Each chunk is its size with the chained signature, then its body, each line ending in
        // CRLF; a zero-size chunk, the trailing header and an empty line follow.
        assertEquals("5;chunk-signature=p5\r\nhello\r\n0;chunk-signature=p50\r\nx-amz-checksum-crc32:abc\r\n\r\n", sink.inner.readUtf8())
        assertTrue(reader.isClosedForRead)
        val cause = RuntimeException("stop")
        assertTrue(reader.cancel(cause))
        assertSame(cause, reader.closedCause)
        try {
            // A negative limit is refused with IllegalArgumentException.
            reader.read(sink, -1)
            fail()
        } catch (expected: IllegalArgumentException) {
        }
    }
}
