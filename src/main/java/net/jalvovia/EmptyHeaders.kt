package net.jalvovia

object EmptyHeaders : f_2 {
    override fun a(): Set<Map.Entry<String, List<String>>> = emptySet()

    /**
     * Gives an empty list, never null, for any name.
     */
    override fun b(name: String): List<String>? = emptyList()

    override fun d(): Boolean = true

    /**
     * Equal to any f_2 that reports itself empty.
     */
    override fun equals(other: Any?): Boolean = other is f_2 && other.isEmpty()

    override fun isEmpty(): Boolean = true

    override fun names(): Set<String> = emptySet()
}
