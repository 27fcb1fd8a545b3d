/*
 * Handles each call by passing it and the wrapped handler to the middleware.
 */
package middleware

import handlers.Handler

public data class DecoratedHandler(
    public val handler: Handler,
    public val with: Middleware
) : Handler {
    override suspend fun handle(call: Any?): Any? =
        with.invoke(call, handler)
}
