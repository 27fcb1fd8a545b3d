// Stands in for smithy-kotlin's trailing headers of an aws-chunked body.
package http

class TrailingHeaders(@JvmField val entries: Map<String, String> = emptyMap())
