// Stands in for smithy-kotlin's helpers: a form's adder over a URL part's entries, and the attribute lookup.
package helpers

import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.collections.Attributes
import encoding.EncodedValue

object Entries {
    /** An adder that puts values given in [form] into [entries], made by [encode]. */
    fun put(entries: MutableList<Any>, form: Any, encode: (String) -> EncodedValue): (String) -> Boolean = { entries.add(encode(it)) }
}

object AttributeLookup {
    fun <T : Any> get(attributes: Attributes, key: AttributeKey<T>): T? = attributes.getOrNull(key)
}
