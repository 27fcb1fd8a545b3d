// Stands in for smithy-kotlin's SdkByteReadChannel.
package sdkio

interface ReadChannel {
    val availableForRead: Int
    val isClosedForRead: Boolean
    val isClosedForWrite: Boolean
    val closedCause: Throwable?
    fun cancel(cause: Throwable?): Boolean
    suspend fun read(sink: SdkBuffer, limit: Long): Long
}
