// Stand-ins for Compose's text-input types (obfuscated): AnnotatedString, TextFieldValue, OffsetMapping, ImeAction.
package i1

class AnnotatedText(@JvmField val W: String)

/** TextFieldValue: text, selection (start high, end low) and composition. */
class v_2(@JvmField val a: AnnotatedText, @JvmField val b: Long, @JvmField val c: Long?) {
    companion object {
        /** copy with a new text and selection; the composition is kept. */
        @JvmStatic
        fun a(value: v_2, text: AnnotatedText, selection: Long, mask: Int) = v_2(text, selection, value.c)
    }
}

fun interface OffsetMapping {
    fun b(offset: Int): Int
}

class n_2(@JvmField val e: Int)

/** Boxed ImeAction. */
class m_2(@JvmField val a: Int)

open class C_2

enum class x_2 { StartInput, StopInput, ShowKeyboard, HideKeyboard }
