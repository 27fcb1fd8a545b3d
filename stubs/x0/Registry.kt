// Stand-ins for runtime-saveable's SaveableStateRegistry and its entry.
package x0


/** A registration that can be undone. */
interface RegistryEntry

/** Value producers (C7.Producer) by key, asked for values when the registry saves. */
class ValueRegistry {
    @JvmField val providers = LinkedHashMap<String, MutableList<Any?>>()
}
