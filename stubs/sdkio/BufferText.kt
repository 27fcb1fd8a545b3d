// Stands in for smithy-kotlin's SdkBuffer.write(String) extension.
package sdkio

object BufferText {
    @JvmStatic
    fun writeText(buffer: SdkBuffer, text: String) = buffer.writeUtf8(text, 0, text.length)
}
