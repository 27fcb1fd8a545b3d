// Stand-in for Compose foundation's TextFieldSelectionManager (obfuscated).
package i0

import androidx.compose.runtime.mutableStateOf

class M_2(@JvmField var d: g0.v0_2?, @JvmField val b: i1.OffsetMapping) {
    /** The dragged handle. */
    @JvmField
    val o = mutableStateOf<Any?>(null)
    @JvmField
    var dragPosition: F0.c_2? = null
    @JvmField
    var value = i1.v_2(i1.AnnotatedText(""), 0L, null)

    fun i() = dragPosition

    fun k() = value

    /** Deselect: the selection collapses to its end. */
    fun g(position: Any?) {
        val end = value.b.toInt()
        value = i1.v_2(value.a, (end.toLong() shl 32) or end.toLong(), value.c)
    }
}

/** Handle to the switch index the selection magnifier uses. */
object P_2 {
    @JvmField
    val `$SwitchMap$g0$G_2` = intArrayOf(1, 2, 3)
}
