// Stand-in for smithy-kotlin's StandardRetryPolicy under a renamed name; its error kinds and decisions are the real ones.
package retry

import app.region.CallbackAdapter
import aws.smithy.kotlin.runtime.retries.policy.RetryDirective
import errors.ClientFailure
import errors.ReportedError
import service.ServiceFailure
typealias RetryDecision = RetryDirective.RetryError

open class ErrorClassifier {
    /** Failures that a policy knows by type; none here. */
    open fun classify(e: Throwable): RetryDecision? = null

    // The evaluation strategies in order, each as a bound reference (app.region.CallbackAdapter cases 13-16).
    private val strategies = listOf(
        Throwable::class.java to 13, ServiceFailure::class.java to 14, ClientFailure::class.java to 15, ReportedError::class.java to 16,
    ).map { (type, case) -> type to CallbackAdapter(1, this, ErrorClassifier::class.java, "evaluate", "evaluate(Ljava/lang/Object;)Ljava/lang/Object;", 0, case) }

    /** The first strategy that decides wins; a failure that none decides on is not retried. */
    fun evaluate(result: Result<Any?>): RetryDirective {
        val e = result.exceptionOrNull() ?: return RetryDirective.TerminateAndSucceed
        return strategies.firstNotNullOfOrNull { (type, strategy) -> if (type.isInstance(e)) strategy(e) as RetryDirective? else null }
            ?: RetryDirective.TerminateAndFail
    }
}
