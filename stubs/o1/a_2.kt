// Stand-in for Compose's boxed Constraints (obfuscated): the packed value, and maxWidth of a packed value (h).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o1

import androidx.compose.ui.unit.Constraints

class a_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun h(constraints: Long) = Constraints(constraints).maxWidth
    }
}
