/*
 * Headers with no entries: each lookup gives an empty result, and contains is always false.
 */
package net.jalvovia

object EmptyHeaders : Headers {
    override fun a(): Set<Map.Entry<String, List<String>>> = emptySet()

    /**
     * Returns an empty list, not null, for any name.
     */
    override fun b(name: String): List<String>? = emptyList()

    override fun contains(name: String): Boolean = false

    override fun d(): Boolean = true

    /**
     * Equal to any Headers that reports itself empty.
     */
    override fun equals(other: Any?): Boolean = other is Headers && other.isEmpty()

    override fun isEmpty(): Boolean = true

    override fun names(): Set<String> = emptySet()
}
