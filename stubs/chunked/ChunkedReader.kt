// Stands in for smithy-kotlin's AwsChunkedReader: cuts a stream into signed aws-chunked frames.
package chunked

import app.wrapper.MultiWrapper
import auth.Signer
import auth.SigningConfig
import http.TrailingHeaders
import sdkio.SdkBuffer

/**
 * Each chunk is "<hex size>;chunk-signature=<sig>\r\n<data>\r\n"; the last one has size 0, then the
 * trailing headers as "name:value\r\n" and a closing "\r\n". Each signature chains the one before.
 */
class ChunkedReader(private val stream: MultiWrapper, private val signer: Signer, private val config: SigningConfig,
        private var previousSignature: ByteArray, private val trailingHeaders: TrailingHeaders) {
    @JvmField
    var chunk = SdkBuffer()
    @JvmField
    var hasLastChunkBeenSent = false

    /** Makes sure chunk holds unread bytes, framing the next one if needed; false once all is sent. */
    suspend fun ensureValidChunk(): Boolean {
        if (chunk.inner.size > 0L) return true
        if (hasLastChunkBeenSent) return false
        val body = SdkBuffer()
        while (body.inner.size < CHUNK_SIZE && stream.read(body, CHUNK_SIZE - body.inner.size) >= 0L) {
        }
        val data = body.inner.readByteArray()
        val signature = signer.signChunk(data, previousSignature, config)
        previousSignature = signature
        val out = chunk.inner
        out.writeUtf8(Integer.toHexString(data.size) + ";chunk-signature=").write(signature).writeUtf8("\r\n")
        if (data.isEmpty()) {
            for ((name, value) in trailingHeaders.entries) out.writeUtf8("$name:$value\r\n")
            hasLastChunkBeenSent = true
        } else {
            out.write(data)
        }
        out.writeUtf8("\r\n")
        return true
    }

    companion object {
        const val CHUNK_SIZE = 65536L
    }
}
