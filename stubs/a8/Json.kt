// Stand-ins for kotlinx.serialization-json's Json, its configuration, JsonNames and naming strategy (obfuscated).
package a8

import X7.e_2

/** Json: its configuration. */
class c_2(@JvmField val a: Configuration) {
    /** decodeEnumsCaseInsensitive (n) and the naming strategy. */
    class Configuration(@JvmField val n: Boolean = false, @JvmField val namingStrategy: w_2? = null)
}

@Target(AnnotationTarget.PROPERTY)
annotation class v_2(val names: Array<String>)

fun interface w_2 {
    fun a(descriptor: e_2, name: String): String
}
