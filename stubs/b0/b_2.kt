// Stand-in for Compose foundation's boxed GridItemSpan (obfuscated).
package b0

class b_2(@JvmField val a: Long)

/** Stand-in for Compose foundation's lazy-grid slot sizes (obfuscated): constraints for a span from a start slot. */
fun interface s_2 {
    fun a(start: Int, span: Int): Long
}

/** Stand-in for Compose foundation's item placement animation (obfuscated). */
open class d_2
