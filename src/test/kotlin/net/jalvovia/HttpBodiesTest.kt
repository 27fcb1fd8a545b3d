/*
 * Checks small HTTP types: ContentBody over an OkHttp response, copying and lookup in
 * HeadersBuilder, byte-backed request bodies, and the text of StreamResetException.
 */
package net.jalvovia

import okhttp3.internal.http2.ErrorCode
import a4.c_2
import d8.H_2
import java.io.IOException
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class HttpBodiesTest {
    private fun response(body: okhttp3.ResponseBody) = H_2(
        Response.Builder().request(Request.Builder().url("http://localhost/").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(body).build()
    )

    @Test
    fun responseBodyIsReadAsSourceWithItsLength() {
        val body = ContentBody(response("hello".toResponseBody()))
        assertEquals(5L, body.contentLength)
        val sink = Buffer()
        body.readFrom().read(sink, 100)
        assertEquals("hello", sink.readUtf8())
        // A body built with length −1 reports its length as null rather than −1.
        assertNull(ContentBody(response(Buffer().writeUtf8("x").asResponseBody(null, -1))).contentLength)
    }

    @Test
    fun headersBuilderCopiesDeeplyAndBuildsCaseInsensitiveHeaders() {
        val builder = HeadersBuilder(1, false)
        builder.W["Accept"] = mutableListOf("a")
        // e() copies deeply: adding b to the copy's list leaves the original's list holding only
        // a.
        val copy = builder.e() as HeadersBuilder
        copy.W["accept"]!!.add("b")
        // Built headers ignore case in lookups, so ACCEPT finds the value stored under Accept.
        assertEquals(listOf("a"), builder.build().b("ACCEPT"))
        assertEquals(listOf("a", "b"), copy.build().b("accept"))
        assertEquals("HeadersBuilder [Accept=[a]] ", builder.toString())
        assertTrue(EmptyHeaders == HeadersBuilder(1).build())
    }

    @Test
    fun byteBodiesAndStreamReset() {
        val bytes = RequestBody.fromBytes(byteArrayOf(1, 2, 3))
        val body = StreamRequestBody(BytesStream(3, bytes))
        assertEquals(listOf<Byte>(1, 2, 3), body.toBytes().toList())
        // A BytesStream holding a String instead of a RequestBody fails with ClassCastException
        // when read.
        assertThrows(ClassCastException::class.java) { StreamRequestBody(BytesStream(3, "not a body")).toBytes() }

        val reset = StreamResetException(IOException("gone"), ErrorCode.PROTOCOL_ERROR)
        // The code PROTOCOL_ERROR is appended after the message, while CANCEL below adds nothing.
        assertTrue(reset.toString().endsWith("gone; HttpErrorCode(PROTOCOL_ERROR)"))
        assertEquals(true, reset.W.a[c_2.b])
        assertTrue(StreamResetException(IOException("gone"), ErrorCode.CANCEL).toString().endsWith("gone"))
    }
}
