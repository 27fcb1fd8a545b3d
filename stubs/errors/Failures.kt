// Stand-ins for smithy-kotlin's SDK exceptions and their error metadata under renamed names.
package errors

typealias FaultParty = aws.smithy.kotlin.runtime.ServiceException.ErrorType

class FailureMetadata(
    private val retryable: Boolean,
    private val party: FaultParty = FaultParty.Unknown,
    private val throttling: Boolean = false,
    private val transient: Boolean = false,
) {
    fun isRetryable() = retryable
    fun faultParty() = party
    fun isThrottling() = throttling
    fun isTransient() = transient
}

/** The SDK's base exception: its metadata carries the retry hints. */
open class ReportedError(message: String?, val metadata: FailureMetadata) : RuntimeException(message) {
    fun retryHints() = metadata
}

open class ClientFailure(message: String?, metadata: FailureMetadata) : ReportedError(message, metadata)
