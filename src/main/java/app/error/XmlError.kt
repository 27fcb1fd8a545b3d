/*
 * Holds a request id, code and message, each possibly null.
 */
package app.error

data class XmlError(
    val requestId: String?,
    val code: String?,
    val message: String?,
)
