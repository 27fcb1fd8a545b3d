package app.auth

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation

/**
 * Shared callback for federation operations: kind 1 resumes with success,
 * any other kind resumes with the received AuthException.
 */
class FederationCallback<T>(
    private val continuation: Continuation<Unit>,
    private val kind: Int,
) : Consumer<T> {
    /**
     * Kind 1 ignores the value. Other kinds cast it to AuthException, so they should only be
     * registered as error consumers.
     */
    override fun accept(value: T) {
        when(kind) {
            0 -> {
                continuation.resumeWith(Result.failure(value as AuthException))
                return
            }
            1 -> {
                continuation.resumeWith(Result.success(Unit))
                return
            }
            else -> {
                continuation.resumeWith(Result.failure(value as AuthException))
                return
            }
        }
    }
}
