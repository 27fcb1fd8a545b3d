// Stand-in for smithy-kotlin's io Handler: takes a call, gives its result
package handlers

interface Handler {
    suspend fun handle(call: Any?): Any?
}
