// Stand-in for smithy-kotlin's URL parts: path, query parameters, user info and the whole endpoint
package url

import encoding.EncodedValue

/** Keys telling a path segment's decoded form from its encoded form. */
object DecodedForm

object EncodedForm

class PathParts(val segments: List<Any>, val trailingSlash: Boolean)

class Parameters(val entries: Map<String, List<String>>)

class ParametersBuilder {
    val entries = LinkedHashMap<String, MutableList<String>>()

    fun build() = Parameters(entries.mapValues { it.value.toList() })
}

class LoginInfo(val user: EncodedValue, val secret: EncodedValue)

class Endpoint(
    val scheme: net.Scheme,
    val host: Any,
    val port: Int,
    val path: PathParts,
    val parameters: Parameters,
    val login: LoginInfo?,
    val fragment: EncodedValue?,
)
