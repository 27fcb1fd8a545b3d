// Stand-in for Compose foundation's LazyGridSpanLayoutProvider (obfuscated): a line's first item and spans.
package A

fun interface a_2 {
    fun t(line: Int): Line

    class Line(@JvmField val b: Int, @JvmField val a: List<b0.b_2>)
}
