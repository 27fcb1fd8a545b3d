/*
 * Adapts a suspending function into Middleware, forwarding each call and next handler unchanged.
 */
package middleware

import handlers.Handler

public data class MiddlewareLambda(
    public val fn: suspend (Any?, Handler) -> Any?
) : Middleware {
    override suspend fun invoke(call: Any?, next: Handler): Any? =
        fn(call, next)
}
