// Stand-in for Compose foundation's LegacyTextFieldState (obfuscated): text, layout, handle state, IME action and input session.
package g0

class v0_2(@JvmField val a: Delegate?, private val layout: Layout?) {
    /** onImeAction. */
    @JvmField
    var u: (Any?) -> Unit = {}
    /** The input session. */
    @JvmField
    var c: Any? = null
    @JvmField
    var handleState = H_2.None

    fun a() = handleState

    fun d() = layout

    class Delegate(@JvmField val a: i1.AnnotatedText)

    /** The text layout as the library measures it. */
    interface Layout {
        val a: Lines

        /** Decoration-box position to inner-text position. */
        fun d(position: Long): Long
    }

    interface Lines {
        fun f(offset: Int): Int
        fun h(line: Int): Float
        fun i(line: Int): Float
        fun k(line: Int): Float
        fun d(line: Int): Float
    }
}
