// Stand-ins for a Compose-based library's registered types (obfuscated).
package V

open class G_2

open class f0_2

open class h0_2

/** Layout-info state: the info and the value handed to the mapper. */
class k(@JvmField val e: androidx.compose.runtime.State<Any?>, @JvmField val f: Any?)

class p0_2(@JvmField val b: (Any?) -> Any?)

object r0_2 {
    @JvmField
    val a = p0_2 { it }
}
