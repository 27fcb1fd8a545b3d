/*
 * Empty ValuesMap with no names and no entries.
 */
package net.jalvovia

object EmptyValuesMap : ValuesMap {
    override fun a(): Set<Map.Entry<String, List<String>>> = emptySet()

    /**
     * Returns an empty list rather than null for every name, so callers get no null here.
     */
    override fun b(name: String): List<String>? = emptyList()

    override fun d(): Boolean = true

    /**
     * Equal to any ValuesMap that reports itself empty.
     */
    override fun equals(other: Any?): Boolean = other is ValuesMap && other.isEmpty()

    override fun isEmpty(): Boolean = true

    override fun names(): Set<String> = emptySet()
}
