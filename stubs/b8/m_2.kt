// Stand-in for kotlinx.serialization-json's names-map helpers (obfuscated).
package b8

import X7.e_2
import kotlinx.serialization.descriptors.StructureKind

object m_2 {
    /** The naming strategy that applies to the descriptor: only classes are renamed. */
    @JvmStatic
    fun r(descriptor: e_2, json: a8.c_2): a8.w_2? =
        if (descriptor.c() == StructureKind.CLASS) json.a.namingStrategy else null

    /** Adds a name for an element, refusing a name that another element already has. */
    @JvmStatic
    fun f(map: MutableMap<String, Int>, descriptor: e_2, name: String, index: Int) {
        val other = map[name]
        if (other != null && other != index) {
            throw kotlinx.serialization.SerializationException(
                "Name '$name' of ${descriptor.e(index)} is already used by ${descriptor.e(other)} in ${descriptor.serialName}"
            )
        }
        map[name] = index
    }
}
