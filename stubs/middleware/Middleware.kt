// Stand-in for smithy-kotlin's io Middleware: wraps a call around the next handler
package middleware

import handlers.Handler

interface Middleware {
    suspend fun invoke(call: Any?, next: Handler): Any?
}
