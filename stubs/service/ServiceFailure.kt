// Stand-in for smithy-kotlin's ServiceException under a renamed name.
package service

import errors.FailureMetadata
import errors.ReportedError

open class ServiceFailure(message: String?, metadata: FailureMetadata) : ReportedError(message, metadata) {
    fun errorMetadata() = metadata
}
