// Stand-ins for Compose's EditCommand types (obfuscated).
package i1

/**
 * Unlike Compose's EditCommand, this interface declares no applyTo, so these commands only carry
 * their data.
 */
interface i_2

class a_2(@JvmField val a: AnnotatedText, @JvmField val b: Int) : i_2 {
    constructor(text: String, newCursorPosition: Int) : this(AnnotatedText(text), newCursorPosition)
}

class t_2(@JvmField val a: AnnotatedText, @JvmField val b: Int) : i_2

data class s_2(val start: Int, val end: Int) : i_2

data class g_2(val before: Int, val after: Int) : i_2

data class h_2(val before: Int, val after: Int) : i_2

data class u_2(val start: Int, val end: Int) : i_2

class l_2 : i_2

class f_2 : i_2
