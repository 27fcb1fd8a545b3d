// Stand-in for CameraX's quirk registry (renamed): entries looked up by type.
package registry

class TypeRegistry(private val entries: List<Any>) {
    fun find(type: Class<*>): Any? = entries.firstOrNull { type.isInstance(it) }

    fun has(type: Class<*>) = find(type) != null
}
