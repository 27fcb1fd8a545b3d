// Stand-ins for a client library's request defaults (renamed): a builder that a configuration block fills, and the defaults made from it.
package app.request

class DefaultsBuilder {
    val values = mutableMapOf<String, Any?>()
}

class Defaults(builder: DefaultsBuilder) {
    val values = builder.values.toMap()
}

class DefaultsWrapper(val defaults: Defaults)
